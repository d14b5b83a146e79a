/*
 * Coroutine body that applies a picked end date to the finite goal under edit. When pendingState
 * holds no goal it returns at once. Otherwise it stores the date into the goal in place and passes
 * the date to dateState. FiniteGoal.copy of the goal then feeds both the hint lookup and
 * goalState.
 */
package app.viewmodel;

import app.functional.None;
import app.functional.Outcome;
import app.functional.Some;
import app.habit.schedule.HabitEditor.FiniteGoal;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.threeten.bp.LocalDate;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitFiniteGoalViewModel$changeGoal$2", f = "HabitFiniteGoalViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangeGoalDateJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final HabitFiniteGoalViewModel viewModel;
   public final LocalDate goalDate;

   public ChangeGoalDateJob(HabitFiniteGoalViewModel viewModel, LocalDate goalDate, Continuation<? super ChangeGoalDateJob> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
      this.goalDate = goalDate;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new ChangeGoalDateJob(this.viewModel, this.goalDate, (Continuation) completion));
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((ChangeGoalDateJob)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      HabitFiniteGoalViewModel model = this.viewModel;
      Outcome state = model.pendingState;
      // Nothing is being edited, so the picked date is ignored.
      if (state instanceof None) {
         return Unit.INSTANCE;
      } else if (state instanceof Some) {
         FiniteGoal goal = (FiniteGoal)((Some)state).value;
         // Written into the pending goal itself, so later edits start from this date.
         goal.dateGoal = this.goalDate;
         model.dateState.i(this.goalDate);
         FiniteGoal goalCopy = FiniteGoal.copy(goal);
         // textResFor returns -1 unless the goal is enabled and of type COUNT. So for a DATE goal
         // the hint becomes -1, and for a count goal it is worked out again from the unchanged
         // count.
         model.textResId.i(HabitFiniteGoalViewModel.textResFor(model, goalCopy, model.targetCount));
         model.goalState.i(goalCopy);
         return Unit.INSTANCE;
      } else {
         // pendingState is handled only as None or Some; any other subtype throws
         // NoWhenBranchMatchedException.
         throw new NoWhenBranchMatchedException();
      }
   }
}
