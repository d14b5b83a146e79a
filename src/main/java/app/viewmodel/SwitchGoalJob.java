/*
 * Coroutine body that turns the finite goal under edit on or off. While pendingState holds no goal
 * it does nothing. Otherwise it writes the flag into the goal in place, then works out the icon
 * and hint again, since both depend on that flag. Last, it passes FiniteGoal.copy of the goal to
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

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitFiniteGoalViewModel$switchGoal$1", f = "HabitFiniteGoalViewModel.kt", l = {}, m = "invokeSuspend")
public final class SwitchGoalJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final boolean enabled;
   public final HabitFiniteGoalViewModel viewModel;

   public SwitchGoalJob(HabitFiniteGoalViewModel viewModel, boolean enabled, Continuation<? super SwitchGoalJob> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
      this.enabled = enabled;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new SwitchGoalJob(this.viewModel, this.enabled, (Continuation) completion));
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((SwitchGoalJob)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      HabitFiniteGoalViewModel model = this.viewModel;
      Outcome state = model.pendingState;
      // No goal is being edited, so the switch has no effect.
      if (state instanceof None) {
         return Unit.INSTANCE;
      } else if (state instanceof Some) {
         FiniteGoal goal = (FiniteGoal)((Some)state).value;
         // Has to come first: the two lookups below read enabled, and switching off makes both
         // give -1 whatever the type.
         goal.enabled = this.enabled;
         model.iconResId.i(HabitFiniteGoalViewModel.iconResFor(model, goal));
         // e.g. an enabled COUNT goal with count 2 and targetCount 5 takes the below-minimum
         // branch, 2132017908.
         model.textResId.i(HabitFiniteGoalViewModel.textResFor(model, goal, model.targetCount));
         model.goalState.i(FiniteGoal.copy(goal));
         return Unit.INSTANCE;
      } else {
         // pendingState is handled only as None or Some; anything else throws.
         throw new NoWhenBranchMatchedException();
      }
   }
}
