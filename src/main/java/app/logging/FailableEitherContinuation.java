/*
 * Resumable state for trackFailableEither in FailableOperationHelperKt: it keeps the callbacks,
 * logger and intermediate values across suspension, and on resumption stores the result, sets the
 * top bit of state and calls trackFailableEither again with itself as the continuation.
 */
package app.logging;

import continuations.Continuation2;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

import functions.Function1;

@DebugMetadata(
   c = "com.dormevan.ralvolix.logger.extensions.failableOperation.FailableOperationHelperKt",
   f = "FailableOperationHelper.kt",
   l = {136},
   m = "trackFailableEither"
)
public final class FailableEitherContinuation<E, V> extends ContinuationImpl2 {
   public Function1 onFailure;
   public Function1 onSuccess;
   public Logger2 logger;
   public Object result;
   public int state;

   // Always throws; only the constructor taking a continuation is usable.
   public FailableEitherContinuation() {
      super(null);
      throw null;
   }

   public FailableEitherContinuation(Continuation2 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORs in only the sign bit, so any lower bits already in state are kept.
      this.state |= Integer.MIN_VALUE;
      // Every argument but the last is null; this object itself is passed as the continuation.
      return FailableOperationHelperKt.trackFailableEither(null, null, null, null, null, this);
   }
}
