package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.O_2;

import com.brivirel.productive.data.model.FiniteGoalType;
import com.brivirel.productive.data.model.UnitOfMeasurement;

import app.base.BaseViewModel;
import app.functional.None;
import app.functional.Outcome;
import app.habit.schedule.HabitEditor.FiniteGoal;
import app.schedule.ui.UnitFormatter;

import org.threeten.bp.LocalDate;

/**
 * Holds the goal under edit in pendingState, together with the observable fields that the goal
 * jobs fill.
 */
public final class HabitFiniteGoalViewModel extends BaseViewModel {
   public final UnitFormatter formatter;
   public final O_2<FiniteGoal> goalState;
   public final O_2<Boolean> enabledState;
   public final O_2<Integer> iconResId;
   public final O_2<LocalDate> dateState;
   public final O_2<Integer> countState;
   public final O_2<String> unitLabel;
   public final O_2<Integer> textResId;
   public int targetCount;
   public UnitOfMeasurement unit;
   public Outcome<FiniteGoal> pendingState;

   public HabitFiniteGoalViewModel(Application application, UnitFormatter formatter) {
      super(application);
      this.formatter = formatter;
      this.goalState = new O_2<>();
      this.enabledState = new O_2<>();
      this.iconResId = new O_2<>();
      this.dateState = new O_2<>();
      this.countState = new O_2<>();
      this.unitLabel = new O_2<>();
      this.textResId = new O_2<>();
      // There is no pending goal at the start, so the change, switch and update jobs return early
      // until one is set.
      this.pendingState = (Outcome)None.INSTANCE;
      this.unit = UnitOfMeasurement.GENERIC;
   }

   /**
    * Gives a hint only for an enabled COUNT goal, and -1 otherwise. The viewModel argument is
    * never read. With minimumCount 5, a count of 0 gives the first resource, 3 gives the second,
    * and 5 gives -1.
    */
   public static final int textResFor(HabitFiniteGoalViewModel viewModel, FiniteGoal goal, int minimumCount) {
      int textRes;
      if (goal.enabled && goal.type == FiniteGoalType.COUNT) {
         // Zero is checked before the minimum, so a zero count keeps its own hint even when
         // minimumCount is above 0.
         if (goal.countGoal == 0) {
            textRes = 2132017909;
         } else if (goal.countGoal < minimumCount) {
            textRes = 2132017908;
         } else {
            textRes = -1;
         }
      } else {
         textRes = -1;
      }

      return textRes;
   }

   /**
    * Only an enabled DATE or COUNT goal gets an icon. A disabled goal or any other type gets -1.
    */
   public static final int iconResFor(HabitFiniteGoalViewModel viewModel, FiniteGoal goal) {
      int iconRes;
      if (goal.enabled) {
         FiniteGoalType type = goal.type;
         if (type == FiniteGoalType.DATE) {
            iconRes = 2131362219;
            return iconRes;
         }

         if (type == FiniteGoalType.COUNT) {
            iconRes = 2131362660;
            return iconRes;
         }
      }

      iconRes = -1;
      return iconRes;
   }
}
