/*
 * Fetches the newest record view for one habit at or before a given time, as a Function1 run on a
 * SQLite connection. It binds the habit id and the bound as epoch seconds and asks the
 * recordDetails view for at most one row, newest first. It then maps that row's 24 columns into a
 * HabitRecordView through static TypeConverters methods. It returns null when the habit has no
 * record at or before the bound, and closes the statement on every exit.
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

import org.threeten.bp.LocalDateTime;

import kotlin.jvm.functions.Function1;

import app.db.schema.TypeConverters;

public final class LatestRecordUpToQuery implements Function1<androidx.sqlite.SQLiteConnection, HabitRecordView> {

    /**
     * invoke reads this only for the converters null check; binding and mapping both call static
     * TypeConverters methods.
     */
    public final HabitRecordDaoImpl habitDao;
    /**
     * Habit whose records are searched, bound as a long through validIdToLong.
     */
    public final ValidId habitId;
    /**
     * Inclusive upper bound on dateTime, bound as epoch seconds.
     */
    public final LocalDateTime upTo;

    public LatestRecordUpToQuery(final HabitRecordDaoImpl habitDao, final ValidId habitId, final LocalDateTime upTo) {
        this.habitDao = habitDao;
        this.habitId = habitId;
        this.upTo = upTo;
    }

    @Override
    public HabitRecordView invoke(final androidx.sqlite.SQLiteConnection database) {
        // dateTime <= ? keeps the bound inclusive, and ORDER BY dateTime DESC LIMIT 1 keeps only
        // the newest match. Example: with records at 08:00 and 09:00, upTo 09:00 returns the 09:00
        // record and upTo 08:59 returns the 08:00 one. If two records share the newest dateTime,
        // SQL does not define which of them comes back.
        final var statement = database.prepare("SELECT * FROM recordDetails WHERE habitId = ? AND dateTime <= ? ORDER BY dateTime DESC LIMIT 1");
        try {
            // getClass() throws NullPointerException when converters is null, so a missing
            // converters instance fails before anything is bound.
            habitDao.converters.getClass();
            // Parameter indices are 1-based and follow the placeholder order: 1 is habitId and 2
            // is upTo.
            statement.bindLong(1, TypeConverters.validIdToLong(habitId));
            statement.bindLong(2, TypeConverters.localDateTimeToEpochSecond(upTo));

            // Column positions are resolved by name once, before stepping. getColumnIndexOrThrow
            // throws if recordDetails lacks a column, so renaming a view column breaks this query
            // here.
            final int columnIndex_H_id = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int columnIndex_H_dateTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateTime");
            final int columnIndex_H_habitId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "habitId");
            final int columnIndex_H_versionId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "versionId");
            final int columnIndex_H_timeOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timeOfDay");
            final int columnIndex_H_status = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
            final int columnIndex_H_streak = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streak");
            final int columnIndex_H_missed = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "missed");
            final int columnIndex_H_actioned = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "actioned");
            final int columnIndex_H_name = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            final int columnIndex_H_icon = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
            final int columnIndex_H_color = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color");
            final int columnIndex_H_deleted = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
            final int columnIndex_H_repeat = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "repeat");
            final int columnIndex_H_repeatMask = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "repeatMask");
            final int columnIndex_H_sortOrder = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrder");
            final int columnIndex_H_withUnitsGoal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "withUnitsGoal");
            final int columnIndex_H_unitOfMeasurement = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unitOfMeasurement");
            final int columnIndex_H_unitsGoal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unitsGoal");
            final int columnIndex_H_unitsProgress = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unitsProgress");
            final int columnIndex_H_lastChange = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastChange");
            final int columnIndex_H_withFiniteGoal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "withFiniteGoal");
            final int columnIndex_H_finiteType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "finiteType");
            final int columnIndex_H_finiteGoal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "finiteGoal");

            final HabitRecordView _result;
            // step returns false when no row matched, which leads to the null return below.
            if (statement.step()) {
                final long _tmpId = statement.getLong(columnIndex_H_id);
                final ValidId _tmpId_1 = new ValidId(_tmpId);
                final LocalDateTime _tmpDatetime;
                final long _tmp = statement.getLong(columnIndex_H_dateTime);
                _tmpDatetime = TypeConverters.localDateTimeFromEpochSecond(_tmp);
                final ValidId _tmpHabitId;
                final long _tmpHabitId_1 = statement.getLong(columnIndex_H_habitId);
                _tmpHabitId = new ValidId(_tmpHabitId_1);
                final ValidId _tmpVersionId;
                final long _tmpVersionId_1 = statement.getLong(columnIndex_H_versionId);
                _tmpVersionId = new ValidId(_tmpVersionId_1);
                final TimeOfDay _tmpTimeOfDay;
                final long _tmp_1 = statement.getLong(columnIndex_H_timeOfDay);
                // timeOfDay is converted from its stored bit value. Status, repeat, unit of
                // measurement and finite goal type are converted from plain int values.
                _tmpTimeOfDay = TypeConverters.timeOfDayFromBit(_tmp_1);
                final Status _tmpStatus;
                final int _tmp_2 = (int) (statement.getLong(columnIndex_H_status));
                _tmpStatus = TypeConverters.statusFromValue(_tmp_2);
                final int _tmpStreak;
                // streak, missed and actioned are narrowed from long to int, which keeps only the
                // low 32 bits of the stored value.
                _tmpStreak = (int) (statement.getLong(columnIndex_H_streak));
                final int _tmpMissed;
                _tmpMissed = (int) (statement.getLong(columnIndex_H_missed));
                final int _tmpActioned;
                _tmpActioned = (int) (statement.getLong(columnIndex_H_actioned));
                final NonEmptyString _tmpName;
                // A NULL column is passed to the converter as null rather than read as text. The
                // icon column below is handled the same way.
                _tmpName = TypeConverters.stringToNonEmptyString(statement.isNull(columnIndex_H_name) ? null : statement.getText(columnIndex_H_name));
                final DrawableResId _tmpIcon;
                _tmpIcon = TypeConverters.stringToDrawableResId(statement.isNull(columnIndex_H_icon) ? null : statement.getText(columnIndex_H_icon));
                final Color _tmpColor;
                final int _tmp_3 = (int) (statement.getLong(columnIndex_H_color));
                _tmpColor = new Color(_tmp_3);
                final boolean _tmpDeleted;
                final int _tmp_4 = (int) (statement.getLong(columnIndex_H_deleted));
                // A stored 0 gives false and any non-zero value gives true. withUnitsGoal and
                // withFiniteGoal are read the same way.
                _tmpDeleted = _tmp_4 != 0;
                final Repeat _tmpRepeat;
                final int _tmp_5 = (int) (statement.getLong(columnIndex_H_repeat));
                _tmpRepeat = TypeConverters.repeatFromValue(_tmp_5);
                final BitMask _tmpRepeatMask;
                final long _tmp_6 = statement.getLong(columnIndex_H_repeatMask);
                // repeatMask keeps the full 64-bit value, and so does finiteGoal below. Every
                // other numeric column is narrowed to int.
                _tmpRepeatMask = new BitMask(_tmp_6);
                final int _tmpSortOrder;
                _tmpSortOrder = (int) (statement.getLong(columnIndex_H_sortOrder));
                final boolean _tmpWithUnitsGoal;
                final int _tmp_7 = (int) (statement.getLong(columnIndex_H_withUnitsGoal));
                _tmpWithUnitsGoal = _tmp_7 != 0;
                final UnitOfMeasurement _tmpUnitOfMeasurement;
                final int _tmp_8 = (int) (statement.getLong(columnIndex_H_unitOfMeasurement));
                _tmpUnitOfMeasurement = TypeConverters.unitOfMeasurementFromValue(_tmp_8);
                final int _tmpUnitsGoal;
                _tmpUnitsGoal = (int) (statement.getLong(columnIndex_H_unitsGoal));
                final int _tmpUnitsProgress;
                _tmpUnitsProgress = (int) (statement.getLong(columnIndex_H_unitsProgress));
                final int _tmpLastChange;
                // lastChange is narrowed to int like the other counters, not converted to a date.
                _tmpLastChange = (int) (statement.getLong(columnIndex_H_lastChange));
                final boolean _tmpWithFiniteGoal;
                final int _tmp_9 = (int) (statement.getLong(columnIndex_H_withFiniteGoal));
                _tmpWithFiniteGoal = _tmp_9 != 0;
                final FiniteGoalType _tmpFiniteType;
                final int _tmp_10 = (int) (statement.getLong(columnIndex_H_finiteType));
                _tmpFiniteType = TypeConverters.finiteGoalTypeFromValue(_tmp_10);
                final long _tmpFiniteGoal;
                _tmpFiniteGoal = statement.getLong(columnIndex_H_finiteGoal);
                // The arguments follow the constructor's parameter order, which differs from the
                // order the columns are read. Status, streak, missed and actioned come before
                // habitId and versionId, and timeOfDay comes after repeatMask. Keep this in step
                // with the HabitRecordView constructor.
                _result = new HabitRecordView(_tmpId_1, _tmpDatetime, _tmpStatus, _tmpStreak, _tmpMissed, _tmpActioned, _tmpHabitId, _tmpVersionId, _tmpName, _tmpIcon, _tmpColor, _tmpDeleted, _tmpRepeat, _tmpRepeatMask, _tmpTimeOfDay, _tmpSortOrder, _tmpWithUnitsGoal, _tmpUnitOfMeasurement, _tmpUnitsGoal, _tmpUnitsProgress, _tmpLastChange, _tmpWithFiniteGoal, _tmpFiniteType, _tmpFiniteGoal);
            } else {
                // The statement is still closed by the finally block before this null reaches the
                // caller.
                return null;
            }
            return _result;
        } finally {
            // Runs after either return and on any exception from binding, column lookup or
            // conversion.
            statement.close();
        }
    }

}
