/*
 * Coroutine body that shows a finite goal's current values: its enabled flag, its icon, the date
 * or count that matches its type, and the count's unit label. Unlike the edit jobs, it neither
 * reads nor sets pendingState and sends nothing to goalState. It only passes the given goal's
 * fields to the view model's live data.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.FiniteGoalType;

import app.habit.schedule.HabitEditor.FiniteGoal;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitFiniteGoalViewModel$initUiWithModel$1", f = "HabitFiniteGoalViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitGoalUiJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final FiniteGoal goal;
   public final HabitFiniteGoalViewModel viewModel;

   public InitGoalUiJob(HabitFiniteGoalViewModel viewModel, FiniteGoal goal, Continuation<? super InitGoalUiJob> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
      this.goal = goal;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new InitGoalUiJob(this.viewModel, this.goal, (Continuation) completion));
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((InitGoalUiJob)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      HabitFiniteGoalViewModel model = this.viewModel;
      model.enabledState.i(this.goal.enabled);
      // iconResFor gives -1 for a disabled goal, so the icon follows the enabled flag passed just
      // above.
      model.iconResId.i(HabitFiniteGoalViewModel.iconResFor(model, this.goal));
      FiniteGoalType type = this.goal.type;
      // Only the field for the goal's type is filled; the other one keeps its earlier value.
      switch(type) {
      case DATE:
         model.dateState.i(this.goal.dateGoal);
         break;
      case COUNT:
         model.countState.i(new Integer(this.goal.countGoal));
         break;
      // A type other than DATE or COUNT throws NoWhenBranchMatchedException before the unit label
      // is set.
      default:
         throw new NoWhenBranchMatchedException();
      }

      // Formatted from countGoal whatever the type, in the unit the view model holds when this
      // body runs.
      model.unitLabel.i(model.formatter.formatQuantity(this.goal.countGoal, model.unit, true));
      return Unit.INSTANCE;
   }
}
