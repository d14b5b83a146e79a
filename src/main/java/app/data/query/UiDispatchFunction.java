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
 * One Function1 serves several call sites. kind picks the branch, and target is cast to the type
 * that branch expects, so a mismatched pair fails with ClassCastException only when invoke runs.
 */
public final class UiDispatchFunction implements Function1 {

    public final Object target;
    public final int kind;

    public UiDispatchFunction(Object obj, int value) {
        this.kind = value;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (kind) {
            // Lists the visible challenges. There is no ORDER BY, so the row order is whatever the
            // query yields.
            case 0: {
                ChallengeDaoImpl challengeDaoImpl;
                String sql;
                long raw;
                challengeDaoImpl = (ChallengeDaoImpl) this.target;
                // Only rows with isVisible equal to 1 come back, so the isVisible read below is
                // always true here.
                sql = "SELECT * FROM challengeView WHERE isVisible = 1";
                S2.a_2 db = (S2.a_2) arg0;
                TypeConverters converters = challengeDaoImpl.converters;
                S2.c_2 stmt = db.R0(sql);
                // The finally block closes the statement even if mapping a row throws.
                try {
                    int colChallengeId = Ve.x_2.d(stmt, "challengeId");
                    int colPresetId = Ve.x_2.d(stmt, "presetId");
                    int colTitle = Ve.x_2.d(stmt, "title");
                    int colBackground = Ve.x_2.d(stmt, "background");
                    int colIsActive = Ve.x_2.d(stmt, "isActive");
                    int colIsPremium = Ve.x_2.d(stmt, "isPremium");
                    int colStart = Ve.x_2.d(stmt, "start");
                    int colDuration = Ve.x_2.d(stmt, "duration");
                    int colIsVisible = Ve.x_2.d(stmt, "isVisible");
                    int colSortOrder = Ve.x_2.d(stmt, "sortOrder");
                    int colTotalRecordsCount = Ve.x_2.d(stmt, "totalRecordsCount");
                    int colDoneRecordsCount = Ve.x_2.d(stmt, "doneRecordsCount");
                    int colInfoTextId = Ve.x_2.d(stmt, "infoTextId");
                    int colBet = Ve.x_2.d(stmt, "bet");
                    ArrayList<ChallengeView> challenges = new ArrayList<>();
                    while (stmt.J0()) {
                        raw = stmt.F(colChallengeId);
                        converters.getClass();
                        // challengeId and infoTextId go through NonNullId.Companion.of, while
                        // presetId is wrapped directly in ValidId.
                        NonNullId challengeId = NonNullId.Companion.of(raw);
                        long presetIdLong = stmt.F(colPresetId);
                        ValidId presetId = new ValidId(presetIdLong);
                        // text is reused for title and then background. A NULL column reaches the
                        // converter as null.
                        String text = stmt.P(colTitle) ? null : stmt.f0(colTitle);
                        StringResId title = TypeConverters.stringToStringResId(text);
                        text = stmt.P(colBackground) ? null : stmt.f0(colBackground);
                        DrawableResId background = TypeConverters.stringToDrawableResId(text);
                        raw = stmt.F(colIsActive);
                        boolean isActive;
                        boolean isPremium;
                        if (((int) raw) != 0) {
                            isActive = true;
                        } else {
                            isActive = false;
                        }
                        raw = stmt.F(colIsPremium);
                        if (((int) raw) != 0) {
                            isPremium = true;
                        } else {
                            isPremium = false;
                        }
                        raw = stmt.F(colStart);
                        // start is stored as an epoch-day count: 0 is 1970-01-01 and 19000 is
                        // 2022-01-08.
                        LocalDate start = TypeConverters.localDateFromEpochDay(raw);
                        int duration = (int) stmt.F(colDuration);
                        raw = stmt.F(colIsVisible);
                        boolean isVisible;
                        if (((int) raw) != 0) {
                            isVisible = true;
                        } else {
                            isVisible = false;
                        }
                        int sortOrder = (int) stmt.F(colSortOrder);
                        int totalRecordsCount = (int) stmt.F(colTotalRecordsCount);
                        int doneRecordsCount = (int) stmt.F(colDoneRecordsCount);
                        raw = stmt.F(colInfoTextId);
                        NonNullId infoTextId = NonNullId.Companion.of(raw);
                        raw = stmt.F(colBet);
                        boolean bet;
                        if (((int) raw) != 0) {
                            bet = true;
                        } else {
                            bet = false;
                        }
                        ChallengeView challengeView = new ChallengeView(challengeId, presetId, title, background, isActive, isPremium, start, duration, isVisible, sortOrder, totalRecordsCount, doneRecordsCount, infoTextId, bet);
                        challenges.add(challengeView);
                    }
                    return challenges;
                }
                finally {
                    stmt.close();
                }
            }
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
