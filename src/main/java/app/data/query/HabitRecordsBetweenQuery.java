/*
 * Loads one habit's record views whose dateTime falls inside a closed time range, oldest first,
 * from recordDetails. The constructor captures the DAO and the three query values. invoke receives
 * the connection from Room and binds the habit id and both bounds as epoch seconds. It then
 * resolves every column index once and turns each row into a HabitRecordView through
 * TypeConverters and simple wrappers. The statement is closed in a finally block whether the
 * mapping succeeds or throws.
 */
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

public final class HabitRecordsBetweenQuery implements Function1 {

    public final ValidId habitId;
    public final LocalDateTime fromDateTime;
    public final LocalDateTime toDateTime;
    /**
     * Source of the shared converters instance; no other DAO state is used.
     */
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
        long raw;
        // These flags are declared outside the loop but assigned on every row in both branches, so
        // no value carries over from the previous row.
        boolean deleted;
        boolean withUnitsGoal;
        boolean withFiniteGoal;

        // Both bounds are inclusive: with from equal to to, only records stamped at exactly that
        // second match; with from after to, the list is empty.
        String sql = "SELECT * FROM recordDetails WHERE habitId == ? AND dateTime >= ? AND dateTime <= ? ORDER BY dateTime";
        androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) arg0;
        TypeConverters converters = habitRecordDaoImpl.converters;
        androidx.sqlite.SQLiteStatement stmt = db.prepare(sql);
        try {
            // Fails fast with NullPointerException if the DAO has no converters; the conversions
            // themselves are static.
            converters.getClass();
            raw = TypeConverters.validIdToLong(habitId);
            stmt.bindLong(1, raw);
            // Bind positions follow the placeholders: 1 is the habit id, 2 the lower bound and 3
            // the upper bound, both bounds as epoch seconds so they compare numerically with the
            // stored dateTime.
            raw = TypeConverters.localDateTimeToEpochSecond(fromDateTime);
            stmt.bindLong(2, raw);
            raw = TypeConverters.localDateTimeToEpochSecond(toDateTime);
            stmt.bindLong(3, raw);

            // Indexes are resolved by name before the first step and then reused; a missing column
            // throws here, and the finally block still closes the statement.
            colId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int colDateTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dateTime");
            int colHabitId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "habitId");
            int colVersionId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "versionId");
            int colTimeOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timeOfDay");
            colStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
            int colStreak = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streak");
            int colMissed = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "missed");
            int colActioned = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "actioned");
            int colName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
            int colIcon = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "icon");
            int colColor = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "color");
            int colDeleted = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "deleted");
            int colRepeat = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "repeat");
            int colRepeatMask = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "repeatMask");
            int colSortOrder = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sortOrder");
            int colWithUnitsGoal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "withUnitsGoal");
            int colUnitOfMeasurement = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "unitOfMeasurement");
            int colUnitsGoal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "unitsGoal");
            int colUnitsProgress = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "unitsProgress");
            int colLastChange = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastChange");
            int colWithFiniteGoal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "withFiniteGoal");
            int colFiniteType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "finiteType");
            int colFiniteGoal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "finiteGoal");

            ArrayList<HabitRecordView> records = new ArrayList<>();
            while (stmt.step()) {
                raw = stmt.getLong(colId);
                ValidId recordId = new ValidId(raw);
                raw = stmt.getLong(colDateTime);
                LocalDateTime recordDateTime = TypeConverters.localDateTimeFromEpochSecond(raw);
                raw = stmt.getLong(colHabitId);
                // Read from the row rather than reusing the bound id; the WHERE clause makes the
                // two equal.
                ValidId recordHabitId = new ValidId(raw);
                raw = stmt.getLong(colVersionId);
                ValidId versionId = new ValidId(raw);
                raw = stmt.getLong(colTimeOfDay);
                TimeOfDay timeOfDay = TypeConverters.timeOfDayFromBit(raw);
                raw = stmt.getLong(colStatus);
                Status status = TypeConverters.statusFromValue((int) raw);
                int streak = (int) stmt.getLong(colStreak);
                int missed = (int) stmt.getLong(colMissed);
                int actioned = (int) stmt.getLong(colActioned);
                // Text columns are checked for SQL NULL first, so an absent name or icon reaches
                // its converter as null instead of being read with getText.
                String text = (stmt.isNull(colName)) ? null : stmt.getText(colName);
                NonEmptyString name = TypeConverters.stringToNonEmptyString(text);
                text = (stmt.isNull(colIcon)) ? null : stmt.getText(colIcon);
                DrawableResId icon = TypeConverters.stringToDrawableResId(text);
                raw = stmt.getLong(colColor);
                // The stored color integer is wrapped as is; the cast keeps the low 32 bits of the
                // long.
                Color color = new Color((int) raw);
                raw = stmt.getLong(colDeleted);
                if (((int) raw) != 0) {
                    deleted = true;
                } else {
                    deleted = false;
                }
                raw = stmt.getLong(colRepeat);
                Repeat repeat = TypeConverters.repeatFromValue((int) raw);
                raw = stmt.getLong(colRepeatMask);
                // The repeat mask keeps the full 64-bit value, unlike the int casts used for the
                // counters.
                BitMask repeatMask = new BitMask(raw);
                int sortOrder = (int) stmt.getLong(colSortOrder);
                raw = stmt.getLong(colWithUnitsGoal);
                if (((int) raw) != 0) {
                    withUnitsGoal = true;
                } else {
                    withUnitsGoal = false;
                }
                raw = stmt.getLong(colUnitOfMeasurement);
                UnitOfMeasurement unitOfMeasurement = TypeConverters.unitOfMeasurementFromOrdinal((int) raw);
                int unitsGoal = (int) stmt.getLong(colUnitsGoal);
                int unitsProgress = (int) stmt.getLong(colUnitsProgress);
                int lastChange = (int) stmt.getLong(colLastChange);
                raw = stmt.getLong(colWithFiniteGoal);
                if (((int) raw) != 0) {
                    withFiniteGoal = true;
                } else {
                    withFiniteGoal = false;
                }
                raw = stmt.getLong(colFiniteType);
                FiniteGoalType finiteType = TypeConverters.finiteGoalTypeFromOrdinal((int) raw);
                // finiteGoal stays a raw long in raw and goes straight into the view as its last
                // argument.
                raw = stmt.getLong(colFiniteGoal);
                // Arguments are positional and do not follow the column read order: timeOfDay, for
                // example, sits after repeatMask, so any change to the HabitRecordView constructor
                // must be mirrored here.
                HabitRecordView record = new HabitRecordView(recordId, recordDateTime, status, streak, missed, actioned, recordHabitId, versionId, name, icon, color, deleted, repeat, repeatMask, timeOfDay, sortOrder, withUnitsGoal, unitOfMeasurement, unitsGoal, unitsProgress, lastChange, withFiniteGoal, finiteType, raw);
                records.add(record);
            }
            // Empty when no record matches, never null.
            return records;
        } finally {
            stmt.close();
        }
    }
}
