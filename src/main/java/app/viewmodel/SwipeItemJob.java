/*
 * Coroutine body run when a record row is swiped. It keeps the item only if it is a RecordItem and
 * derives three values from it. OutcomeZipper then zips those values into HabitRecordStatusAction,
 * which also gets the row position and swipe direction. Last, it passes the view model's current
 * date to dateLiveData. SwipeRecordMapper is the filter that turns any other item type into None.
 */
package app.viewmodel;

import app.combine.OutcomeZipper;
import app.functional.None;
import app.functional.Outcome;
import app.functional.Some;
import app.ids.IdentifiedItem;
import app.mapping.MappingLambda;
import app.productive.mapping.MappingFunction;
import app.sessions.SessionLogRequest;
import app.flow.ParserUtils;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.brivirel.productive.ui.screens.records.RecordItem;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.RecordsBaseViewModel$swipeItem$1", f = "RecordsBaseViewModel.kt", l = {}, m = "invokeSuspend")
public final class SwipeItemJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final int direction;
   public final IdentifiedItem<?> item;
   public final int position;
   public final RecordsBaseViewModel viewModel;

   public SwipeItemJob(IdentifiedItem<?> item, RecordsBaseViewModel viewModel, int position, int direction, Continuation<? super SwipeItemJob> completion) {
      super(2, (Continuation) completion);
      this.item = item;
      this.viewModel = viewModel;
      this.position = position;
      this.direction = direction;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new SwipeItemJob(this.item, this.viewModel, this.position, this.direction, (Continuation) completion));
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((SwipeItemJob)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // After flatMap with SwipeRecordMapper, only a RecordItem can remain as Some.
      Outcome record = ParserUtils.optionalOf(this.item).flatMap(SwipeItemJob.SwipeRecordMapper.INSTANCE);
      // All three values start from the same record outcome. mapped uses flatMap, so its step can
      // itself give None; the other two use map.
      Outcome mapped = record.flatMap(new MappingFunction(10));
      Outcome sessionLog = record.map(new SessionLogRequest(9));
      Outcome mappedLambda = record.map(new MappingLambda(6));
      // position and direction are fixed into HabitRecordStatusAction when it is built;
      // OutcomeZipper supplies the three derived values.
      OutcomeZipper.INSTANCE.zip(mapped, sessionLog, mappedLambda, new HabitRecordStatusAction(this.viewModel, this.position, this.direction));
      // Runs after the zip step whether or not the item was a RecordItem.
      this.viewModel.dateLiveData.i(this.viewModel.date);
      return Unit.INSTANCE;
   }

   // Keeps no state, so the one shared INSTANCE serves every call.
   public static final class SwipeRecordMapper implements Function1 {
      public static final SwipeItemJob.SwipeRecordMapper INSTANCE = new SwipeItemJob.SwipeRecordMapper();

      public final Object invoke(Object item) {
         Outcome outcome;
         // Only a RecordItem gives Some; anything else, including null, gives None.
         if (item instanceof RecordItem) {
            outcome = new Some((RecordItem)item);
         } else {
            outcome = (Outcome)None.INSTANCE;
         }

         return outcome;
      }
   }
}
