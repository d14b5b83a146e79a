/*
 * Coroutine body that applies a typed count to the finite goal under edit. It reads the view
 * model's pendingState and does nothing while there is no goal. Otherwise it parses the text and
 * writes the count into the goal in place. It then formats the new quantity for unitLabel and
 * passes FiniteGoal.copy of the goal to both the hint lookup and goalState.
 */
package app.viewmodel;

import app.functional.None;
import app.functional.Outcome;
import app.functional.Some;
import app.habit.schedule.HabitEditor.FiniteGoal;
import app.flow.ParserUtils;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitFiniteGoalViewModel$changeGoal$1", f = "HabitFiniteGoalViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangeGoalCountJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final HabitFiniteGoalViewModel viewModel;
   public final String countText;

   public ChangeGoalCountJob(HabitFiniteGoalViewModel viewModel, String countText, Continuation<? super ChangeGoalCountJob> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
      this.countText = countText;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new ChangeGoalCountJob(this.viewModel, this.countText, (Continuation) completion));
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((ChangeGoalCountJob)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      HabitFiniteGoalViewModel model = this.viewModel;
      Outcome state = model.pendingState;
      // No goal is being edited, so the typed text is dropped.
      if (state instanceof None) {
         return Unit.INSTANCE;
      } else if (state instanceof Some) {
         FiniteGoal goal = (FiniteGoal)((Some)state).value;
         // toIntOrNull gives null for empty text, text that is not a number, or a number out of
         // int range. e.g. "12" gives 12 and "abc" gives null. parsed is then checked as None,
         // which gives count 0, or Some, which gives the number.
         Outcome parsed = ParserUtils.optionalOf(StringsKt.toIntOrNull(this.countText));
         Integer count;
         if (parsed instanceof None) {
            count = new Integer(0);
         } else {
            if (!(parsed instanceof Some)) {
               // Outcome is handled only as None or Some; any other subtype throws.
               throw new NoWhenBranchMatchedException();
            }

            int parsedCount = ((Number)((Some)parsed).value).intValue();
            count = new Integer(parsedCount);
         }

         // The pending goal itself changes, so pendingState keeps the new count for later edits.
         goal.countGoal = count.intValue();
         model.unitLabel.i(model.formatter.formatQuantity(goal.countGoal, model.unit, true));
         FiniteGoal goalCopy = FiniteGoal.copy(goal);
         // The hint uses targetCount as the minimum. e.g. for an enabled COUNT goal with
         // targetCount 5, count 0 gives 2132017909, count 3 gives 2132017908, and 5 or more gives
         // -1.
         model.textResId.i(HabitFiniteGoalViewModel.textResFor(model, goalCopy, model.targetCount));
         model.goalState.i(goalCopy);
         return Unit.INSTANCE;
      } else {
         // pendingState is handled only as None or Some; anything else throws.
         throw new NoWhenBranchMatchedException();
      }
   }
}
