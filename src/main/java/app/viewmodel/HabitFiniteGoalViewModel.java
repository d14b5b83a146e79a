/*
 * View model for editing a habit's finite goal, which ends either on a date or after a count. The
 * goal under edit sits in pendingState: None until initCountState wraps it in Some. The four edit
 * methods return early while it is None. Otherwise each one changes that goal in place, then
 * refreshes the live data the change affects: icon, hint text, date or count field, unit label,
 * and goalState with a fresh copy. setGoal supplies the unit and targetCount that the label and
 * hint depend on.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.productive.data.model.FiniteGoalType;
import com.brivirel.productive.data.model.UnitOfMeasurement;

import app.prefs3.BaseCoroutineViewModel;
import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;
import app.habit.schedule.HabitEditor;
import app.habit.schedule.HabitEditor.FiniteGoal;
import app.schedule.ui.UnitFormatter;

import org.threeten.bp.LocalDate;

public final class HabitFiniteGoalViewModel extends BaseCoroutineViewModel {
   public final UnitFormatter formatter;
   public final MutableLiveData<FiniteGoal> goalState;
   public final MutableLiveData<Boolean> enabledState;
   public final MutableLiveData<Integer> iconResId;
   public final MutableLiveData<LocalDate> dateState;
   public final MutableLiveData<Integer> countState;
   public final MutableLiveData<String> unitLabel;
   public final MutableLiveData<Integer> textResId;
   /**
    * Smallest sensible count, set by setGoal; it is 0 until then, so no count of 0 or more counts
    * as too small before that.
    */
   public int targetCount;
   /**
    * Unit the count is formatted in; GENERIC until setGoal supplies another.
    */
   public UnitOfMeasurement unit;
   /**
    * None until initCountState; afterwards the Some holds the one goal object that every edit
    * changes.
    */
   public Option<FiniteGoal> pendingState;

   public HabitFiniteGoalViewModel(Application application, UnitFormatter formatter) {
      super(application);
      this.formatter = formatter;
      this.goalState = new MutableLiveData<>();
      this.enabledState = new MutableLiveData<>();
      this.iconResId = new MutableLiveData<>();
      this.dateState = new MutableLiveData<>();
      this.countState = new MutableLiveData<>();
      this.unitLabel = new MutableLiveData<>();
      this.textResId = new MutableLiveData<>();
      this.pendingState = (Option)None.INSTANCE;
      this.unit = UnitOfMeasurement.GENERIC;
   }

   /**
    * Checks zero before the minimum. e.g. with minimumCount 5, count 0 gives 2132017909, count 3
    * gives 2132017908, and count 5 or more gives -1. With minimumCount 0, count 0 still gives
    * 2132017909. A disabled goal, or a goal whose type is not COUNT, gives -1.
    */
   public static final int textResFor(HabitFiniteGoalViewModel viewModel, FiniteGoal goal, int minimumCount) {
      int textRes;
      if (goal.getEnabled() && goal.getType() == FiniteGoalType.COUNT) {
         if (goal.getCountGoal() == 0) {
            textRes = 2132017909;
         } else if (goal.getCountGoal() < minimumCount) {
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
    * An enabled DATE goal and an enabled COUNT goal each get their own id. A disabled goal, or any
    * other type, gives -1. The COUNT id is the same value setCountType compares its button id
    * against.
    */
   public static final int iconResFor(HabitFiniteGoalViewModel viewModel, FiniteGoal goal) {
      int iconRes;
      if (goal.getEnabled()) {
         FiniteGoalType type = goal.getType();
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

   /** Takes the editor's finite goal as the goal under edit and shows it (initUiWithModel). */
   public final void initCountState(FiniteGoal goal) {
      // Must run before the edit methods below; each of them returns early until this Some is in
      // place.
      pendingState = new Some<>(goal);
      enabledState.setValue(goal.getEnabled());
      iconResId.setValue(iconResFor(this, goal));
      // Only the field matching the goal type is set.
      if (goal.getType() == FiniteGoalType.DATE) {
         dateState.setValue(goal.getDateGoal());
      } else {
         countState.setValue(goal.getCountGoal());
      }
      // The label uses the count whatever the type, in the unit setGoal last set, or GENERIC
      // before that.
      unitLabel.setValue(formatter.formatQuantity(goal.getCountGoal(), unit, true));
   }

   /**
    * The editor's count goal gives the unit that a count goal counts in and the smallest count
    * that makes sense (updateGoalAndUnits).
    */
   public final void setGoal(kotlin.Pair<Integer, UnitOfMeasurement> unitsGoal) {
      // unit and targetCount are stored even when no goal is under edit yet, so a later
      // initCountState formats its label in this unit.
      unit = unitsGoal.getSecond();
      targetCount = unitsGoal.getFirst();
      if (pendingState instanceof Some) {
         FiniteGoal goal = ((Some<FiniteGoal>) pendingState).getValue();
         unitLabel.setValue(formatter.formatQuantity(goal.getCountGoal(), unit, true));
         textResId.setValue(textResFor(this, goal, targetCount));
      }
   }

   /** Turns the goal on or off (switchGoal). */
   public final void setEnabledCountType(boolean enabled) {
      if (!(pendingState instanceof Some)) return;
      FiniteGoal goal = ((Some<FiniteGoal>) pendingState).getValue();
      // Set first because iconResFor and textResFor both return -1 for a disabled goal.
      goal.setEnabled(enabled);
      iconResId.setValue(iconResFor(this, goal));
      textResId.setValue(textResFor(this, goal, targetCount));
      goalState.setValue(copyOf(goal));
   }

   /** The goal's type from its button: the count button selects COUNT, any other DATE. */
   public final void setCountType(int buttonId) {
      if (!(pendingState instanceof Some)) return;
      FiniteGoal goal = ((Some<FiniteGoal>) pendingState).getValue();
      // Only the id that iconResFor uses for COUNT selects COUNT; any other id, including -1,
      // selects DATE.
      goal.setType(buttonId == 2131362660 ? FiniteGoalType.COUNT : FiniteGoalType.DATE);
      iconResId.setValue(iconResFor(this, goal));
      textResId.setValue(textResFor(this, goal, targetCount));
      // Only the field for the new type gets a value; the other keeps whatever it last held.
      if (goal.getType() == FiniteGoalType.DATE) {
         dateState.setValue(goal.getDateGoal());
      } else {
         countState.setValue(goal.getCountGoal());
      }
      unitLabel.setValue(formatter.formatQuantity(goal.getCountGoal(), unit, true));
      // goalState gets the copy only after the type, icon, hint and label have all been updated.
      goalState.setValue(copyOf(goal));
   }

   /** The typed count; text that is no number counts as 0 (changeGoal). */
   public final void setGoalValue(String countText) {
      if (!(pendingState instanceof Some)) return;
      FiniteGoal goal = ((Some<FiniteGoal>) pendingState).getValue();
      Integer count = kotlin.text.StringsKt.toIntOrNull(countText);
      // e.g. "12" stores 12. "", "abc" or a number beyond int range store 0, which textResFor
      // answers with 2132017909 when the goal is an enabled COUNT goal.
      goal.setCountGoal(count == null ? 0 : count);
      unitLabel.setValue(formatter.formatQuantity(goal.getCountGoal(), unit, true));
      FiniteGoal goalCopy = copyOf(goal);
      // The hint and goalState are both built from the same copy, so they match.
      textResId.setValue(textResFor(this, goalCopy, targetCount));
      goalState.setValue(goalCopy);
   }

   /** The end date picked in the date picker (changeGoal). */
   public final void setDate(LocalDate goalDate) {
      if (!(pendingState instanceof Some)) return;
      FiniteGoal goal = ((Some<FiniteGoal>) pendingState).getValue();
      // Only the date changes; the hint is still worked out again, and for a DATE goal it stays
      // -1.
      goal.setDateGoal(goalDate);
      dateState.setValue(goalDate);
      FiniteGoal goalCopy = copyOf(goal);
      textResId.setValue(textResFor(this, goalCopy, targetCount));
      goalState.setValue(goalCopy);
   }

   /** The editor gets a copy, so later changes here don't reach it unannounced. */
   private static FiniteGoal copyOf(FiniteGoal goal) {
      // Built from the four getters; the new goal shares the LocalDate object, which is immutable.
      return new FiniteGoal(goal.getEnabled(), goal.getType(), goal.getDateGoal(), goal.getCountGoal());
   }
}
