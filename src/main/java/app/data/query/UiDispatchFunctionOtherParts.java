package app.data.query;

import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ChallengeView;
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment;
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment;
import com.brivirel.productive.ui.screens.habitsLock.HabitsLockFragment;
import com.brivirel.productive.ui.screens.onboarding.OnboardingStartFragment;
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment;
import com.brivirel.productive.ui.screens.statistics.ResetLifelogFragment;

import java.util.ArrayList;

import app.viewmodel.ActionStateViewModel;
import app.viewmodel.HabitDetailsViewModel;

import app.db.schema.TypeConverters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

import proto.ValueEntry;

/**
 * Split from UiDispatchFunction: the cases (1, 2, 3, 4, 5, 6, default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class UiDispatchFunctionOtherParts implements Function1 {

    public final Object target;
    public final int kind;

    public UiDispatchFunctionOtherParts(Object obj, int value) {
        this.kind = value;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (kind) {
            // Kinds 1 to 6 forward to a static handler on the target screen, with arg0 cast to the
            // type that handler takes.
            case 1:
                return HabitDetailsFragment.renderState((HabitDetailsFragment) target, (HabitDetailsViewModel.ScreenState) arg0);
            case 2:
                return ChallengeFragment.renderState((ChallengeFragment) target, (ActionStateViewModel.ActionState) arg0);
            case 3:
                return HabitsLockFragment.onTextReceived((HabitsLockFragment) target, (String) arg0);
            case 4:
                return OnboardingStartFragment.handleCallback((OnboardingStartFragment) target, (w3.i_2) arg0);
            case 5:
                return RecordsBaseFragment.onDateSelected((RecordsBaseFragment) target, (LocalDate) arg0);
            case 6:
                return ResetLifelogFragment.handleCallback((ResetLifelogFragment) target, (w3.i_2) arg0);
            // Any other kind treats target as a String and fills a ValueEntry: the string is set,
            // the double is 0.0 and the boolean is false.
            default: {
                com.google.protobuf.w_2.a_2 builder = (ValueEntry.Builder) arg0;
                // builder.u() runs before each write to builder.b, and a new field write should
                // keep that pairing.
                builder.u();
                ValueEntry.setStringValue((ValueEntry) builder.b, (String) target);
                builder.u();
                ValueEntry.setDoubleValue((ValueEntry) builder.b, 0.0);
                builder.u();
                ValueEntry.setBooleanValue((ValueEntry) builder.b, false);
                // The builder is changed in place, so only Unit is returned.
                return Unit.INSTANCE;
            }
        }
    }
}
