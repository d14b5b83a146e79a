/*
 * Loads every record view of one habit stamped at or before a given time, oldest first, from
 * recordDetails. The DAO, habit id and cutoff are captured at construction and read once invoke is
 * called with a connection. invoke binds the id and the cutoff as epoch seconds and looks up all
 * column indexes by name. It then maps each row into a HabitRecordView with TypeConverters and
 * value wrappers, closing the statement in a finally block. There is no lower bound, so the list
 * covers the habit's whole history up to the cutoff.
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

public final class HabitRecordsUntilQuery implements Function1 {

    public final ValidId habitId;
    public final HabitRecordDaoImpl dao;
    /**
     * Inclusive upper bound: a record stamped exactly at this time is returned.
     */
    public final LocalDateTime dateTime;

    public HabitRecordsUntilQuery(HabitRecordDaoImpl habitRecordDaoImpl, ValidId habitId, LocalDateTime dateTime) {
        this.dao = habitRecordDaoImpl;
        this.habitId = habitId;
        this.dateTime = dateTime;
    }

    @Override
    public final Object invoke(Object arg0) {
        HabitRecordDaoImpl habitRecordDaoImpl = dao;
        ValidId habitId = this.habitId;
        LocalDateTime dateTime = this.dateTime;

        androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) arg0;
        // = and == compare the same way in SQLite, so this filter matches the one in the range
        // query; ORDER BY makes the list ascending by time.
        String sql = "SELECT * FROM recordDetails WHERE habitId = ? AND dateTime <= ? ORDER BY dateTime";
        TypeConverters converters = habitRecordDaoImpl.converters;
        androidx.sqlite.SQLiteStatement stmt = db.prepare(sql);
        try {
            // Fails fast with NullPointerException if the DAO has no converters; the conversions
            // below are static.
            converters.getClass();
            long valueToLong = TypeConverters.validIdToLong(habitId);
            stmt.bindLong(1, valueToLong);
            // Converted to epoch seconds so it compares numerically with the stored dateTime
            // column.
            long valueToLong2 = TypeConverters.localDateTimeToEpochSecond(dateTime);
            stmt.bindLong(2, valueToLong2);
            // Resolved once before stepping; any missing column throws before the first row is
            // read.
            int colId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int colDateTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dateTime");
            int colHabitId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "habitId");
            int colVersionId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "versionId");
            int colTimeOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timeOfDay");
            int colStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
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
            // Named colFiniteGoal but holds the index of the finiteType column; the next variable
            // holds the index of the finiteGoal column.
            int colFiniteGoal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "finiteType");
            int colFiniteGoalCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "finiteGoal");
            ArrayList<HabitRecordView> result = new ArrayList<>();
            // One HabitRecordView per row; zero rows leave result empty.
            while (stmt.step()) {
                long id = stmt.getLong(colId);
                ValidId validIdFromLong = new ValidId(id);
                long dateTimeEpoch = stmt.getLong(colDateTime);
                LocalDateTime localDateTimeFromEpochSecond = TypeConverters.localDateTimeFromEpochSecond(dateTimeEpoch);
                long habitIdLong = stmt.getLong(colHabitId);
                ValidId validIdFromLong2 = new ValidId(habitIdLong);
                long versionIdLong = stmt.getLong(colVersionId);
                ValidId validIdFromLong3 = new ValidId(versionIdLong);
                long timeOfDayBit = stmt.getLong(colTimeOfDay);
                TimeOfDay timeOfDay = TypeConverters.timeOfDayFromBit(timeOfDayBit);
                long statusValue = stmt.getLong(colStatus);
                Status statusFromValue = TypeConverters.statusFromValue((int) statusValue);
                int streak = (int) stmt.getLong(colStreak);
                int missed = (int) stmt.getLong(colMissed);
                int actioned = (int) stmt.getLong(colActioned);
                // NULL is checked before getText, so an absent name or icon reaches its converter
                // as null rather than being read as text.
                String nameString = (stmt.isNull(colName)) ? null : stmt.getText(colName);
                NonEmptyString nonEmptyString = TypeConverters.stringToNonEmptyString(nameString);
                String iconString = (stmt.isNull(colIcon)) ? null : stmt.getText(colIcon);
                DrawableResId drawableResId = TypeConverters.stringToDrawableResId(iconString);
                long colorLong = stmt.getLong(colColor);
                Color color = new Color((int) colorLong);
                // Booleans come back as integers and the low 32 bits are tested, so 1 gives true
                // and 0 gives false.
                boolean deleted = ((int) stmt.getLong(colDeleted)) != 0;
                long repeatValue = stmt.getLong(colRepeat);
                Repeat repeatFromValue = TypeConverters.repeatFromValue((int) repeatValue);
                long repeatMaskBits = stmt.getLong(colRepeatMask);
                // The whole 64-bit mask is kept, unlike the int casts used for the counters.
                BitMask bitMask = new BitMask(repeatMaskBits);
                int sortOrder = (int) stmt.getLong(colSortOrder);
                boolean withUnitsGoal = ((int) stmt.getLong(colWithUnitsGoal)) != 0;
                long unitOfMeasurementOrdinal = stmt.getLong(colUnitOfMeasurement);
                UnitOfMeasurement unitOfMeasurementFromOrdinal = TypeConverters.unitOfMeasurementFromOrdinal((int) unitOfMeasurementOrdinal);
                int unitsGoal = (int) stmt.getLong(colUnitsGoal);
                int unitsProgress = (int) stmt.getLong(colUnitsProgress);
                int lastChange = (int) stmt.getLong(colLastChange);
                boolean withFiniteGoal = ((int) stmt.getLong(colWithFiniteGoal)) != 0;
                long finiteTypeOrdinal = stmt.getLong(colFiniteGoal);
                FiniteGoalType finiteGoalTypeFromOrdinal = TypeConverters.finiteGoalTypeFromOrdinal((int) finiteTypeOrdinal);
                // Kept as a long and passed as the last constructor argument.
                long finiteGoalCount = stmt.getLong(colFiniteGoalCount);
                // Arguments are positional, and the view's order differs from the column read
                // order (timeOfDay comes after the repeat mask), so keep them aligned with the
                // HabitRecordView constructor.
                result.add(new HabitRecordView(
                        validIdFromLong,
                        localDateTimeFromEpochSecond,
                        statusFromValue,
                        streak,
                        missed,
                        actioned,
                        validIdFromLong2,
                        validIdFromLong3,
                        nonEmptyString,
                        drawableResId,
                        color,
                        deleted,
                        repeatFromValue,
                        bitMask,
                        timeOfDay,
                        sortOrder,
                        withUnitsGoal,
                        unitOfMeasurementFromOrdinal,
                        unitsGoal,
                        unitsProgress,
                        lastChange,
                        withFiniteGoal,
                        finiteGoalTypeFromOrdinal,
                        finiteGoalCount
                ));
            }
            return result;
        } finally {
            // Runs after a return or an exception, so the prepared statement is never left open.
            stmt.close();
        }
    }
}
