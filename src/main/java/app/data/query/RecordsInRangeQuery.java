/*
 * Lists every record view, across all habits, whose dateTime lies between two times inclusive,
 * oldest first, as a Function1 run on a SQLite connection. Both bounds are bound as epoch seconds,
 * and the recordDetails view is stepped row by row. Each row's 24 columns are mapped into a
 * HabitRecordView through static TypeConverters methods and appended to a list. When nothing
 * matches, the list is returned empty rather than null, and the statement is closed on every exit.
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
import java.util.List;

import org.threeten.bp.LocalDateTime;

import kotlin.jvm.functions.Function1;

import app.db.schema.TypeConverters;

public final class RecordsInRangeQuery implements Function1<androidx.sqlite.SQLiteConnection, List<HabitRecordView>> {

    /**
     * invoke reads this only for the converters null check; all conversions call static
     * TypeConverters methods.
     */
    public final HabitRecordDaoImpl habitDao;
    /**
     * Inclusive lower bound on dateTime, bound as epoch seconds to the first placeholder.
     */
    public final LocalDateTime from;
    /**
     * Inclusive upper bound on dateTime, bound as epoch seconds to the second placeholder.
     */
    public final LocalDateTime to;

    public RecordsInRangeQuery(final HabitRecordDaoImpl habitDao, final LocalDateTime from, final LocalDateTime to) {
        this.habitDao = habitDao;
        this.from = from;
        this.to = to;
    }

    @Override
    public List<HabitRecordView> invoke(final androidx.sqlite.SQLiteConnection database) {
        // Both comparisons are inclusive, and there is no habit filter. Example: with from 10:00
        // and to 12:00, records at 10:00, 11:30 and 12:00 come back in that order, while one at
        // 12:01 is left out. If from is later than to, no row matches and the list is empty.
        final var statement = database.prepare("SELECT * FROM recordDetails WHERE dateTime >= ? AND dateTime <= ? ORDER BY dateTime");
        try {
            // getClass() throws NullPointerException when converters is null, so the query fails
            // before any bound is set.
            habitDao.converters.getClass();
            // Placeholder indices are 1-based: index 1 takes from and index 2 takes to. Swapping
            // them turns the range around and returns nothing.
            statement.bindLong(1, TypeConverters.localDateTimeToEpochSecond(from));
            statement.bindLong(2, TypeConverters.localDateTimeToEpochSecond(to));
            // Each position is resolved by name once, before the loop. getColumnIndexOrThrow
            // throws if recordDetails lacks a column, so a renamed view column fails here.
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
            final ArrayList<HabitRecordView> _result = new ArrayList<>();
            // Each step advances one row until none remain. Every matching row becomes one list
            // entry, so duplicates in the view appear as separate entries.
            while (statement.step()) {
                final HabitRecordView _item;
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
                // timeOfDay is decoded from its stored bit value, while the status, repeat, unit
                // and finite-type columns are decoded from int values.
                _tmpTimeOfDay = TypeConverters.timeOfDayFromBit(_tmp_1);
                final Status _tmpStatus;
                final int _tmp_2 = (int) (statement.getLong(columnIndex_H_status));
                _tmpStatus = TypeConverters.statusFromValue(_tmp_2);
                final int _tmpStreak;
                // Counters are narrowed from long to int, keeping the low 32 bits of the stored
                // value.
                _tmpStreak = (int) (statement.getLong(columnIndex_H_streak));
                final int _tmpMissed;
                _tmpMissed = (int) (statement.getLong(columnIndex_H_missed));
                final int _tmpActioned;
                _tmpActioned = (int) (statement.getLong(columnIndex_H_actioned));
                final NonEmptyString _tmpName;
                // A NULL name or icon column reaches its converter as null instead of being read
                // as text.
                _tmpName = TypeConverters.stringToNonEmptyString(statement.isNull(columnIndex_H_name) ? null : statement.getText(columnIndex_H_name));
                final DrawableResId _tmpIcon;
                _tmpIcon = TypeConverters.stringToDrawableResId(statement.isNull(columnIndex_H_icon) ? null : statement.getText(columnIndex_H_icon));
                final Color _tmpColor;
                final int _tmp_3 = (int) (statement.getLong(columnIndex_H_color));
                _tmpColor = new Color(_tmp_3);
                final boolean _tmpDeleted;
                final int _tmp_4 = (int) (statement.getLong(columnIndex_H_deleted));
                // A stored 0 gives false and any other value gives true. The two goal flags below
                // follow the same rule.
                _tmpDeleted = _tmp_4 != 0;
                final Repeat _tmpRepeat;
                final int _tmp_5 = (int) (statement.getLong(columnIndex_H_repeat));
                _tmpRepeat = TypeConverters.repeatFromValue(_tmp_5);
                final BitMask _tmpRepeatMask;
                final long _tmp_6 = statement.getLong(columnIndex_H_repeatMask);
                // repeatMask and finiteGoal keep all 64 bits; the other numeric columns are cast
                // to int.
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
                _tmpLastChange = (int) (statement.getLong(columnIndex_H_lastChange));
                final boolean _tmpWithFiniteGoal;
                final int _tmp_9 = (int) (statement.getLong(columnIndex_H_withFiniteGoal));
                _tmpWithFiniteGoal = _tmp_9 != 0;
                final FiniteGoalType _tmpFiniteType;
                final int _tmp_10 = (int) (statement.getLong(columnIndex_H_finiteType));
                _tmpFiniteType = TypeConverters.finiteGoalTypeFromValue(_tmp_10);
                final long _tmpFiniteGoal;
                _tmpFiniteGoal = statement.getLong(columnIndex_H_finiteGoal);
                // The arguments follow the HabitRecordView constructor's parameter order, not the
                // column read order. Status and the three counters precede habitId and versionId,
                // and timeOfDay follows repeatMask.
                _item = new HabitRecordView(_tmpId_1, _tmpDatetime, _tmpStatus, _tmpStreak, _tmpMissed, _tmpActioned, _tmpHabitId, _tmpVersionId, _tmpName, _tmpIcon, _tmpColor, _tmpDeleted, _tmpRepeat, _tmpRepeatMask, _tmpTimeOfDay, _tmpSortOrder, _tmpWithUnitsGoal, _tmpUnitOfMeasurement, _tmpUnitsGoal, _tmpUnitsProgress, _tmpLastChange, _tmpWithFiniteGoal, _tmpFiniteType, _tmpFiniteGoal);
                _result.add(_item);
            }
            // The list keeps the query's ascending dateTime order.
            return _result;
        } finally {
            // Closes the statement after the return value is computed, and also when binding,
            // lookup or conversion throws.
            statement.close();
        }
    }
}
