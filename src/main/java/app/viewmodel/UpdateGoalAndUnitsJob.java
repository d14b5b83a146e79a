/*
 * Coroutine body that refreshes the finite goal's unit label and hint from the view model's
 * current unit and targetCount. It reads the goal under edit from pendingState and does nothing
 * when there is none. Otherwise it works out both values again from the goal's current count. The
 * goal itself is not changed, and goalState is not sent anything.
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

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitFiniteGoalViewModel$updateGoalAndUnits$1", f = "HabitFiniteGoalViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateGoalAndUnitsJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final HabitFiniteGoalViewModel viewModel;

   public UpdateGoalAndUnitsJob(HabitFiniteGoalViewModel viewModel, Continuation<? super UpdateGoalAndUnitsJob> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new UpdateGoalAndUnitsJob(this.viewModel, (Continuation) completion));
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((UpdateGoalAndUnitsJob)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      HabitFiniteGoalViewModel model = this.viewModel;
      Outcome state = model.pendingState;
      // No goal is being edited, so neither the label nor the hint changes.
      if (state instanceof None) {
         return Unit.INSTANCE;
      } else if (state instanceof Some) {
         FiniteGoal goal = (FiniteGoal)((Some)state).value;
         // Reads model.unit when the body runs, not when the job was created.
         model.unitLabel.i(model.formatter.formatQuantity(goal.countGoal, model.unit, true));
         // e.g. count 0 on an enabled COUNT goal gives 2132017909 whatever targetCount is, since
         // the zero test comes first; count 4 with targetCount 3 gives -1.
         model.textResId.i(HabitFiniteGoalViewModel.textResFor(model, goal, model.targetCount));
         return Unit.INSTANCE;
      } else {
         throw new NoWhenBranchMatchedException();
      }
   }
}
