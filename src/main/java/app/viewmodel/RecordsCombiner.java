/*
 * Suspend lambda that combines the latest values of two list flows into one result. invoke takes
 * the two lists and the continuation, stores the lists on a new instance and runs its body at
 * once. The body returns the result of Bf.B_2.k0 on the two lists.
 */
package app.viewmodel;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.RecordsPageViewModel$combine$1", f = "RecordsPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecordsCombiner extends SuspendLambda implements Function3 {
   public List first;
   public List second;

   public RecordsCombiner(int arity, Continuation completion) {
      super(arity, completion);
   }

   public final Object invoke(Object firstValue, Object secondValue, Object continuation) {
      List firstList = (List)firstValue;
      List secondList = (List)secondValue;
      // A new instance for each call, so two calls never share first and second.
      RecordsCombiner combiner = new RecordsCombiner(3, (Continuation)continuation);
      combiner.first = firstList;
      combiner.second = secondList;
      return combiner.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // The lists are passed in the order invoke received them: first, then second.
      return Bf.B_2.k0(this.first, this.second);
   }
}
