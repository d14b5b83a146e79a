package app.data.query;

import com.brivirel.productive.bitmask.BitMask;
import com.brivirel.productive.data.model.Color;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.FiniteGoalType;
import com.brivirel.productive.data.model.NonEmptyString;
import com.brivirel.productive.data.model.Repeat;
import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.UnitOfMeasurement;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.HabitRecordView;

import java.util.ArrayList;

import app.db.schema.TypeConverters;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDateTime;

/**
 * Loads one habit's records whose time lies between the two bounds, both ends inclusive, oldest
 * first.
 */
public final class HabitRecordsBetweenQuery implements Function1 {

    public final ValidId habitId;
    public final LocalDateTime fromDateTime;
    public final LocalDateTime toDateTime;
    public final HabitRecordDaoImpl dao;

    public HabitRecordsBetweenQuery(HabitRecordDaoImpl habitRecordDaoImpl, ValidId habitId, LocalDateTime fromDateTime, LocalDateTime toDateTime) {
        this.dao = habitRecordDaoImpl;
        this.habitId = habitId;
        this.fromDateTime = fromDateTime;
        this.toDateTime = toDateTime;
    }

    @Override
    public final Object invoke(Object arg0) {
        HabitRecordDaoImpl habitRecordDaoImpl = dao;
        ValidId habitId = this.habitId;
        LocalDateTime fromDateTime = this.fromDateTime;
        LocalDateTime toDateTime = this.toDateTime;

        int colStatus;
        int colId;
        // raw is reused for every long column, and each read overwrites it. When the record is
        // built, it holds the finiteGoal column.
        long raw;
        boolean deleted;
        boolean withUnitsGoal;
        boolean withFiniteGoal;

        // With from 10:00 and to 11:00, records at exactly 10:00 and 11:00 are both returned. If
        // from is after to, no row matches and the list is empty.
        String sql = "SELECT * FROM recordDetails WHERE habitId == ? AND dateTime >= ? AND dateTime <= ? ORDER BY dateTime";
        S2.a_2 db = (S2.a_2) arg0;
        TypeConverters converters = habitRecordDaoImpl.converters;
        S2.c_2 stmt = db.R0(sql);
        try {
            converters.getClass();
            raw = TypeConverters.validIdToLong(habitId);
            // Three parameters are bound in placeholder order: the habit id, the lower bound, then
            // the upper bound, with both times as epoch seconds.
            stmt.g(1, raw);
            raw = TypeConverters.localDateTimeToEpochSecond(fromDateTime);
            stmt.g(2, raw);
            raw = TypeConverters.localDateTimeToEpochSecond(toDateTime);
            stmt.g(3, raw);

            // Column indexes are found by name once, before reading any row, so they must match
            // the recordDetails column names.
            colId = Ve.x_2.d(stmt, "id");
            int colDateTime = Ve.x_2.d(stmt, "dateTime");
            int colHabitId = Ve.x_2.d(stmt, "habitId");
            int colVersionId = Ve.x_2.d(stmt, "versionId");
            int colTimeOfDay = Ve.x_2.d(stmt, "timeOfDay");
            colStatus = Ve.x_2.d(stmt, "status");
            int colStreak = Ve.x_2.d(stmt, "streak");
            int colMissed = Ve.x_2.d(stmt, "missed");
            int colActioned = Ve.x_2.d(stmt, "actioned");
            int colName = Ve.x_2.d(stmt, "name");
            int colIcon = Ve.x_2.d(stmt, "icon");
            int colColor = Ve.x_2.d(stmt, "color");
            int colDeleted = Ve.x_2.d(stmt, "deleted");
            int colRepeat = Ve.x_2.d(stmt, "repeat");
            int colRepeatMask = Ve.x_2.d(stmt, "repeatMask");
            int colSortOrder = Ve.x_2.d(stmt, "sortOrder");
            int colWithUnitsGoal = Ve.x_2.d(stmt, "withUnitsGoal");
            int colUnitOfMeasurement = Ve.x_2.d(stmt, "unitOfMeasurement");
            int colUnitsGoal = Ve.x_2.d(stmt, "unitsGoal");
            int colUnitsProgress = Ve.x_2.d(stmt, "unitsProgress");
            int colLastChange = Ve.x_2.d(stmt, "lastChange");
            int colWithFiniteGoal = Ve.x_2.d(stmt, "withFiniteGoal");
            // Here the variable names match their columns: colFiniteType reads "finiteType" and
            // colFiniteGoal reads "finiteGoal".
            int colFiniteType = Ve.x_2.d(stmt, "finiteType");
            int colFiniteGoal = Ve.x_2.d(stmt, "finiteGoal");

            // With no rows in range, an empty list is returned, not null.
            ArrayList<HabitRecordView> records = new ArrayList<>();
            while (stmt.J0()) {
                raw = stmt.F(colId);
                ValidId recordId = new ValidId(raw);
                raw = stmt.F(colDateTime);
                LocalDateTime recordDateTime = TypeConverters.localDateTimeFromEpochSecond(raw);
                raw = stmt.F(colHabitId);
                ValidId recordHabitId = new ValidId(raw);
                raw = stmt.F(colVersionId);
                ValidId versionId = new ValidId(raw);
                raw = stmt.F(colTimeOfDay);
                TimeOfDay timeOfDay = TypeConverters.timeOfDayFromBit(raw);
                raw = stmt.F(colStatus);
                Status status = TypeConverters.statusFromValue((int) raw);
                int streak = (int) stmt.F(colStreak);
                int missed = (int) stmt.F(colMissed);
                int actioned = (int) stmt.F(colActioned);
                String text = (stmt.P(colName)) ? null : stmt.f0(colName);
                NonEmptyString name = TypeConverters.stringToNonEmptyString(text);
                text = (stmt.P(colIcon)) ? null : stmt.f0(colIcon);
                DrawableResId icon = TypeConverters.stringToDrawableResId(text);
                raw = stmt.F(colColor);
                Color color = new Color((int) raw);
                // Stored flags are integers, and any nonzero value means true.
                raw = stmt.F(colDeleted);
                if (((int) raw) != 0) {
                    deleted = true;
                } else {
                    deleted = false;
                }
                raw = stmt.F(colRepeat);
                Repeat repeat = TypeConverters.repeatFromValue((int) raw);
                raw = stmt.F(colRepeatMask);
                BitMask repeatMask = new BitMask(raw);
                int sortOrder = (int) stmt.F(colSortOrder);
                raw = stmt.F(colWithUnitsGoal);
                if (((int) raw) != 0) {
                    withUnitsGoal = true;
                } else {
                    withUnitsGoal = false;
                }
                raw = stmt.F(colUnitOfMeasurement);
                UnitOfMeasurement unitOfMeasurement = TypeConverters.unitOfMeasurementFromOrdinal((int) raw);
                int unitsGoal = (int) stmt.F(colUnitsGoal);
                int unitsProgress = (int) stmt.F(colUnitsProgress);
                int lastChange = (int) stmt.F(colLastChange);
                raw = stmt.F(colWithFiniteGoal);
                if (((int) raw) != 0) {
                    withFiniteGoal = true;
                } else {
                    withFiniteGoal = false;
                }
                raw = stmt.F(colFiniteType);
                FiniteGoalType finiteType = TypeConverters.finiteGoalTypeFromOrdinal((int) raw);
                // raw carries the finiteGoal value into the constructor's last argument. Any read
                // added between here and the constructor would replace it.
                raw = stmt.F(colFiniteGoal);
                // The argument order follows the constructor, not the column order. Status
                // precedes the ids, and timeOfDay follows the repeat mask.
                HabitRecordView record = new HabitRecordView(recordId, recordDateTime, status, streak, missed, actioned, recordHabitId, versionId, name, icon, color, deleted, repeat, repeatMask, timeOfDay, sortOrder, withUnitsGoal, unitOfMeasurement, unitsGoal, unitsProgress, lastChange, withFiniteGoal, finiteType, raw);
                records.add(record);
            }
            return records;
        } finally {
            stmt.close();
        }
    }
}
