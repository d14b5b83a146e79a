/*
 * Suspend lambda that combines two Boolean flow values into their logical AND. invoke stores both
 * flags on a new instance along with the continuation and runs the body at once; the body returns
 * true only when both flags are true.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.ChallengeViewModel$transitionEvent$1", f = "ChallengeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TransitionCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public Boolean first;
   public Boolean second;

   public TransitionCombiner(int arity, Continuation completion) {
      super(arity, completion);
   }

   public final Object invoke(Object firstValue, Object secondValue, Object continuation) {
      Boolean firstFlag = (Boolean)firstValue;
      Boolean secondFlag = (Boolean)secondValue;
      // A new instance for each call, so two calls never share first and second.
      TransitionCombiner combiner = new TransitionCombiner(3, (Continuation)continuation);
      combiner.first = firstFlag;
      combiner.second = secondFlag;
      return combiner.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      boolean bothTrue;
      // Unboxes the flags, and && stops at a false first. e.g. (true, true) gives true, (true,
      // false) gives false, and (false, null) gives false without reading second. A null first, or
      // a null second after a true first, throws NullPointerException.
      if (this.first && this.second) {
         bothTrue = true;
      } else {
         bothTrue = false;
      }

      // Autoboxed back to a Boolean for the Object return.
      return bothTrue;
   }
}
