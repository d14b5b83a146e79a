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
 * Variant selects the behaviour: 0 and 1 query reminder tables, and 2 to 8 forward the value to a
 * static fragment handler. The receiver is cast according to the variant.
 */
public final class ReminderLoadTask implements Function1 {
    public final int variant;
    public final Object receiver;

    public ReminderLoadTask(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;

        switch (i) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                TypeConverters typeConverters = ((GeneralReminderDaoImpl) this.receiver).converters;
                // Rows come back sorted by time of day, earliest first, and an empty table yields
                // an empty list.
                String str = "SELECT * FROM generalReminders ORDER BY time";
                SQLiteStatement _stmt = connection.prepare(str);
                ArrayList<GeneralReminderEntity> list;
                try {
                    int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                    int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                    int timeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                    int enabledIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
                    list = new ArrayList<>();
                    while (_stmt.step()) {
                        // The stored integer is narrowed to int before being mapped to a
                        // ReminderType.
                        int rawType = (int) _stmt.getLong(typeIndex);
                        typeConverters.getClass();
                        ReminderType type = TypeConverters.reminderTypeFromOrdinal(rawType);
                        StringResId name = TypeConverters.stringToStringResId(_stmt.isNull(nameIndex) ? null : _stmt.getText(nameIndex));
                        // The time column holds seconds since midnight, e.g. 30600 gives 08:30.
                        // The long is narrowed to int first.
                        LocalTime time = TypeConverters.localTimeFromSecondOfDay((int) _stmt.getLong(timeIndex));
                        // Any nonzero stored value counts as enabled, not just 1.
                        boolean enabled = (int) _stmt.getLong(enabledIndex) != 0;
                        list.add(new GeneralReminderEntity(type, name, time, enabled));
                    }
                } finally {
                    // The statement is closed before the list is returned, and also when a
                    // conversion throws mid-loop, in which case no partial list escapes.
                    _stmt.close();
                }
                return list;
            }

            case 1: {
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                TypeConverters typeConverters2 = ((HabitReminderDaoImpl) this.receiver).converters;
                // Same ordering as general reminders. Id, habitId, type, time, coordinates and
                // flag are read per row.
                String str2 = "SELECT * FROM habitReminders  ORDER BY time";
                SQLiteStatement _stmt2 = connection2.prepare(str2);
                ArrayList<HabitReminderEntity> list2;
                try {
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "id");
                    int habitIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "habitId");
                    int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "type");
                    int timeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "time");
                    int latIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "lat");
                    int lonIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "lon");
                    int enabledIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "enabled");
                    list2 = new ArrayList<>();
                    while (_stmt2.step()) {
                        long rawId = _stmt2.getLong(idIndex);
                        typeConverters2.getClass();
                        // Both ids are wrapped as ValidId without any check on the stored value.
                        ValidId id = new ValidId(rawId);
                        long rawHabitId = _stmt2.getLong(habitIdIndex);
                        ValidId habitId = new ValidId(rawHabitId);
                        int type = (int) _stmt2.getLong(typeIndex);
                        LocalTime time = TypeConverters.localTimeFromSecondOfDay((int) _stmt2.getLong(timeIndex));
                        // Latitude and longitude are read as doubles exactly as
                        // HabitReminderInsertAdapter bound them.
                        double lat = _stmt2.getDouble(latIndex);
                        double lon = _stmt2.getDouble(lonIndex);
                        boolean enabled = (int) _stmt2.getLong(enabledIndex) != 0;
                        list2.add(new HabitReminderEntity(id, habitId, type, time, lat, lon, enabled));
                    }
                } finally {
                    _stmt2.close();
                }
                return list2;
            }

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
            default: {
                Pair2 pair2 = (Pair2) obj;
                LocalExperiment localExperiment = (LocalExperiment) pair2.first;
                int iIntValue = ((Number) pair2.second).intValue();
                ((HabitsViewModel) this.receiver).getClass();
                localExperiment.getClass();
                Calls.withInt(iIntValue, null);
                throw null;
            }
        }

    }
}
