/*
 * Routes one callback value to a screen or view model according to an integer variant fixed at
 * construction. Each invoke casts the stored receiver to the class tied to its variant and passes
 * the argument to that class's static handler, returning whatever the handler returns. Variants 2
 * to 8 each map to one screen, and any other value falls to the default case, which expects a
 * Pair2 argument and a HabitsViewModel receiver.
 */
package app.data.query;

import com.brivirel.productive.data.model.ReminderType;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.GeneralReminderEntity;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;
import com.brivirel.productive.ui.screens.challengeAward.ChallengeDayAwardFragment;
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment;
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment;
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment;
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerFragment;
import com.brivirel.productive.ui.screens.rate_review.RateReviewFragment;
import com.brivirel.productive.ui.screens.suggestions.SuggestionFragment;

import common.ChallengePromiseState;
import app.db.schema.TypeConverters;
import core.Pair2;
import customization.CustomizationViewModel;
import app.experiments.LocalExperiment;
import kotlin.jvm.functions.Function1;
import app.experiments2.HabitsViewModel;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import support.Calls;
import app.viewmodel.DaysViewModel;
import viewmodels.HabitDetailsViewModel;

import java.util.ArrayList;

import org.threeten.bp.LocalTime;

/**
 * Split from ReminderLoadTask: the cases (2, 3, 4, 5, 6, 7, 8, default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class ReminderLoadTaskOtherParts implements Function1 {
    /**
     * Selects the case in invoke and never changes after construction, so one instance always
     * serves the same handler.
     */
    public final int variant;
    /**
     * Screen or view model the handler acts on; its runtime class must match the variant, or
     * invoke throws ClassCastException.
     */
    public final Object receiver;

    /**
     * The object comes first and the variant second, the reverse of the field order above.
     */
    public ReminderLoadTaskOtherParts(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;

        switch (i) {
            // Each case casts the value to the type its handler expects, so the cases must stay in
            // step with how each task is constructed.
            case 2:
                return HabitDetailsFragment.onCalendarStateChanged((HabitDetailsFragment) this.receiver, (HabitDetailsViewModel.StateModel) obj);
            case 3:
                return ResourcePickerFragment.onIconPicked((ResourcePickerFragment) this.receiver, (Integer) obj);
            case 4:
                return ChallengeDayAwardFragment.onDayObserved((ChallengeDayAwardFragment) this.receiver, (DaysViewModel.DayModel) obj);
            case 5:
                return HabitCustomizationFragment.onCustomizationChanged((HabitCustomizationFragment) this.receiver, (CustomizationViewModel.Customization) obj);
            case 6:
                return HabitFiniteGoalFragment.onEnabledChanged((HabitFiniteGoalFragment) this.receiver, (Boolean) obj);
            case 7:
                return RateReviewFragment.onDataUpdated((RateReviewFragment) this.receiver, (ChallengePromiseState) obj);
            case 8:
                return SuggestionFragment.onNavigationRequested((SuggestionFragment) this.receiver, (Pair2) obj);
            // Variants outside 2 to 8, including 0, 1 and negatives, reach this case.
            default: {
                Pair2 pair2 = (Pair2) obj;
                LocalExperiment localExperiment = (LocalExperiment) pair2.first;
                // The second element may be any Number; intValue truncates a Long or Double to an
                // int.
                int iIntValue = ((Number) pair2.second).intValue();
                ((HabitsViewModel) this.receiver).getClass();
                // Calling getClass throws NullPointerException when the first element of the pair
                // is null.
                localExperiment.getClass();
                Calls.withInt(iIntValue, null);
                throw null;
            }
        }

    }
}
