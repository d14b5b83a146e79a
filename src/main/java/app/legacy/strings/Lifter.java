package app.legacy.strings;

import kotlin.jvm.functions.Function1;

import results.ChallengeResult;

/**
 * Lifter<F>
 */
public interface Lifter<F> {
  /**
   * Maps the value held by a container with the given function.
   */
  <A, B> ChallengeResult<F, B> map(ChallengeResult<? extends F, ? extends A> M,
                                   Function1<? super A, ? extends B> F);
}
