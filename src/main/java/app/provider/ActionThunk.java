/*
 * A no-argument callback that runs one of five actions chosen by kind, casting the stored target
 * to the type that action needs.
 */
package app.provider;

import android.content.Context;
import android.provider.Settings;

import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment;
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment;
import com.brivirel.productive.ui.screens.rate_review.FiveStarsRateReviewFragment;
import com.dormevan.forceupdater.internal.ForceUpdateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionThunk implements Function0 {
    public final int kind;
    public final Object target;

    public ActionThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind 0 reads the ANDROID_ID secure setting through the Context's content resolver, kinds
        // 1 to 3 call factory helpers on three different fragments, and any other value finishes
        // the ForceUpdateActivity and returns Unit; a kind paired with the wrong target type
        // throws ClassCastException.
        return switch (kind) {
            case 0 ->
                    Settings.Secure.getString(((Context) target).getContentResolver(), "android_id");
            case 1 ->
                    HabitDetailsFragment.createCalendarStateDelegate((HabitDetailsFragment) target);
            case 2 ->
                    HabitPeriodFragment.createViewModelDelegate((HabitPeriodFragment) target);
            case 3 ->
                    FiveStarsRateReviewFragment.createBinding((FiveStarsRateReviewFragment) target);
            default -> {
                ((ForceUpdateActivity) target).finish();
                yield Unit.INSTANCE;
            }
        };
    }
}
