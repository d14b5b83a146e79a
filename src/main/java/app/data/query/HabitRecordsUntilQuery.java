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
 * Loads every recordDetails row of one habit at or before a given moment, oldest first. The
 * arguments are kept so the query can run later against the handle passed to invoke.
 */
public final class HabitRecordsUntilQuery implements Function1 {

    public final ValidId habitId;
    public final HabitRecordDaoImpl dao;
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

        S2.a_2 db = (S2.a_2) arg0;
        // The "<=" makes the bound inclusive, so a record stamped exactly at dateTime is included.
        // ORDER BY dateTime returns the rows in ascending time.
        String sql = "SELECT * FROM recordDetails WHERE habitId = ? AND dateTime <= ? ORDER BY dateTime";
        TypeConverters converters = habitRecordDaoImpl.converters;
        S2.c_2 stmt = db.R0(sql);
        // The finally block closes the statement whether binding, reading or mapping throws.
        try {
            // The only effect is a NullPointerException if the DAO's converters is null. The
            // conversions below are static calls.
            converters.getClass();
            // Parameters are bound by 1-based position in placeholder order: the habit id first,
            // then the moment as epoch seconds.
            long valueToLong = TypeConverters.validIdToLong(habitId);
            stmt.g(1, valueToLong);
            long valueToLong2 = TypeConverters.localDateTimeToEpochSecond(dateTime);
            stmt.g(2, valueToLong2);
            // Column indexes are looked up once by name, before the loop, so the view's column
            // order does not matter. The names must match the recordDetails columns.
            int colId = Ve.x_2.d(stmt, "id");
            int colDateTime = Ve.x_2.d(stmt, "dateTime");
            int colHabitId = Ve.x_2.d(stmt, "habitId");
            int colVersionId = Ve.x_2.d(stmt, "versionId");
            int colTimeOfDay = Ve.x_2.d(stmt, "timeOfDay");
            int colStatus = Ve.x_2.d(stmt, "status");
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
            // colFiniteGoal holds the "finiteType" column (the goal type) and colFiniteGoalCount
            // holds "finiteGoal" (the count).
            int colFiniteGoal = Ve.x_2.d(stmt, "finiteType");
            int colFiniteGoalCount = Ve.x_2.d(stmt, "finiteGoal");
            // With no matching rows the result is an empty list, not null.
            ArrayList<HabitRecordView> result = new ArrayList<>();
            while (stmt.J0()) {
                long id = stmt.F(colId);
                ValidId validIdFromLong = new ValidId(id);
                long dateTimeEpoch = stmt.F(colDateTime);
                LocalDateTime localDateTimeFromEpochSecond = TypeConverters.localDateTimeFromEpochSecond(dateTimeEpoch);
                long habitIdLong = stmt.F(colHabitId);
                ValidId validIdFromLong2 = new ValidId(habitIdLong);
                long versionIdLong = stmt.F(colVersionId);
                ValidId validIdFromLong3 = new ValidId(versionIdLong);
                long timeOfDayBit = stmt.F(colTimeOfDay);
                TimeOfDay timeOfDay = TypeConverters.timeOfDayFromBit(timeOfDayBit);
                long statusValue = stmt.F(colStatus);
                Status statusFromValue = TypeConverters.statusFromValue((int) statusValue);
                // Integer columns are read as long and narrowed with (int). A value outside int
                // range wraps.
                int streak = (int) stmt.F(colStreak);
                int missed = (int) stmt.F(colMissed);
                int actioned = (int) stmt.F(colActioned);
                // A NULL name or icon column is passed on to the converter as null instead of
                // being read as text.
                String nameString = (stmt.P(colName)) ? null : stmt.f0(colName);
                NonEmptyString nonEmptyString = TypeConverters.stringToNonEmptyString(nameString);
                String iconString = (stmt.P(colIcon)) ? null : stmt.f0(colIcon);
                DrawableResId drawableResId = TypeConverters.stringToDrawableResId(iconString);
                long colorLong = stmt.F(colColor);
                Color color = new Color((int) colorLong);
                // Flags are stored as integers, and any nonzero value reads as true.
                boolean deleted = ((int) stmt.F(colDeleted)) != 0;
                long repeatValue = stmt.F(colRepeat);
                Repeat repeatFromValue = TypeConverters.repeatFromValue((int) repeatValue);
                long repeatMaskBits = stmt.F(colRepeatMask);
                BitMask bitMask = new BitMask(repeatMaskBits);
                int sortOrder = (int) stmt.F(colSortOrder);
                boolean withUnitsGoal = ((int) stmt.F(colWithUnitsGoal)) != 0;
                long unitOfMeasurementOrdinal = stmt.F(colUnitOfMeasurement);
                UnitOfMeasurement unitOfMeasurementFromOrdinal = TypeConverters.unitOfMeasurementFromOrdinal((int) unitOfMeasurementOrdinal);
                int unitsGoal = (int) stmt.F(colUnitsGoal);
                int unitsProgress = (int) stmt.F(colUnitsProgress);
                int lastChange = (int) stmt.F(colLastChange);
                boolean withFiniteGoal = ((int) stmt.F(colWithFiniteGoal)) != 0;
                long finiteTypeOrdinal = stmt.F(colFiniteGoal);
                FiniteGoalType finiteGoalTypeFromOrdinal = TypeConverters.finiteGoalTypeFromOrdinal((int) finiteTypeOrdinal);
                long finiteGoalCount = stmt.F(colFiniteGoalCount);
                // The constructor's argument order differs from the column order. Status comes
                // before the habit and version ids, and timeOfDay comes after the repeat mask.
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
            stmt.close();
        }
    }
}
