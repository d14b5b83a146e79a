/*
 * Returns, ascending by dateTime, every record of one habit version that is dated at or before a
 * given moment and has progress above 0, each mapped into a HabitRecordEntity. The captured
 * HabitRecordDaoImpl2 supplies the converters. The version id and the moment, turned into epoch
 * seconds, are bound to the two placeholders. The statement is closed in finally whether mapping
 * succeeds or throws, and no matching row yields an empty list, never null.
 */
package app.data.query;

import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitRecordEntity;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class RecordListQuery implements Function1 {
    public final HabitRecordDaoImpl2 owner;
    public final ValidId id;
    public final LocalDateTime dateTime;

    /**
     * Stores the DAO, the version id and the cut-off moment; nothing runs until invoke receives a
     * connection.
     */
    public RecordListQuery(HabitRecordDaoImpl2 habitRecordDaoImpl2, ValidId validId, LocalDateTime localDateTime) {
        this.owner = habitRecordDaoImpl2;
        this.id = validId;
        this.dateTime = localDateTime;
    }

    @Override
    public final Object invoke(Object obj) {
        NonNullId versionId = this.id;
        SQLiteConnection db = (SQLiteConnection) obj;
        LocalDateTime dateTime = this.dateTime;

        HabitRecordDaoImpl2 habitRecordDaoImpl2 = this.owner;
        // Throws NullPointerException for a null owner before any statement is prepared.
        habitRecordDaoImpl2.getClass();
        // Records with progress 0 or below are left out even when they fall before the cut-off.
        String _sql = "SELECT * FROM records WHERE versionId == ? AND dateTime <= ? AND progress > 0 ORDER BY dateTime";
        SQLiteStatement _stmt = db.prepare(_sql);
        try {
            habitRecordDaoImpl2.converters.getClass();
            // The version id is bound through getV(), not through validIdToLong; the converters
            // are only null-checked by the getClass() call above.
            long _tmp = versionId.getV();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, _tmp);
            // The cut-off is inclusive: if it converts to 1000 epoch seconds, a record stored at
            // 1000 is returned and one at 1001 is not.
            long _tmp_1 = TypeConverters.localDateTimeToEpochSecond(dateTime);
            int _argIndex_1 = 2;
            _stmt.bindLong(_argIndex_1, _tmp_1);
            // Indexes are looked up by name once before the loop, so the mapping does not rely on
            // the column order of SELECT *.
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            final int _columnIndexOfHabitId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "habitId");
            final int _columnIndexOfVersionId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "versionId");
            final int _columnIndexOfDateTime = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "dateTime");
            final int _columnIndexOfTimeOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "timeOfDay");
            final int _columnIndexOfStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "status");
            final int _columnIndexOfStreak = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "streak");
            final int _columnIndexOfMissed = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "missed");
            final int _columnIndexOfActioned = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "actioned");
            final int _columnIndexOfRequired = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "required");
            final int _columnIndexOfProgress = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "progress");
            final int _columnIndexOfLastChange = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "lastChange");
            final int _columnIndexOfRelativeId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "relativeId");
            final int _columnIndexOfPeriodId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "periodId");
            final List<HabitRecordEntity> _result = new ArrayList<HabitRecordEntity>();
            // Each step() advances one row; rows arrive in dateTime order, so the list keeps that
            // order.
            while (_stmt.step()) {
                final HabitRecordEntity _item;
                final ValidId _tmpId;
                final long _tmp_2 = _stmt.getLong(_columnIndexOfId);
                _tmpId = new ValidId(_tmp_2);
                final ValidId _tmpHabitId;
                final long _tmp_3 = _stmt.getLong(_columnIndexOfHabitId);
                _tmpHabitId = new ValidId(_tmp_3);
                final ValidId _tmpVersionId;
                final long _tmp_4 = _stmt.getLong(_columnIndexOfVersionId);
                _tmpVersionId = new ValidId(_tmp_4);
                final LocalDateTime _tmpDateTime;
                final long _tmp_5 = _stmt.getLong(_columnIndexOfDateTime);
                // dateTime is decoded from epoch seconds, timeOfDay from a bit value, and status
                // after narrowing to int.
                _tmpDateTime = TypeConverters.localDateTimeFromEpochSecond(_tmp_5);
                final TimeOfDay _tmpTimeOfDay;
                final long _tmp_6 = _stmt.getLong(_columnIndexOfTimeOfDay);
                _tmpTimeOfDay = TypeConverters.timeOfDayFromBit(_tmp_6);
                final Status _tmpStatus;
                final int _tmp_7 = (int)_stmt.getLong(_columnIndexOfStatus);
                _tmpStatus = TypeConverters.statusFromValue(_tmp_7);
                final int _tmpStreak;
                // Counters and progress are narrowed from long to int, keeping only the low 32
                // bits.
                _tmpStreak = (int)_stmt.getLong(_columnIndexOfStreak);
                final int _tmpMissed;
                _tmpMissed = (int)_stmt.getLong(_columnIndexOfMissed);
                final int _tmpActioned;
                _tmpActioned = (int)_stmt.getLong(_columnIndexOfActioned);
                final boolean _tmpRequired;
                final int _tmp_8;
                _tmp_8 = (int)_stmt.getLong(_columnIndexOfRequired);
                // Any nonzero stored value reads as required, for example 1 or 3.
                _tmpRequired = _tmp_8 != 0;
                final int _tmpProgress;
                _tmpProgress = (int)_stmt.getLong(_columnIndexOfProgress);
                final int _tmpLastChange;
                _tmpLastChange = (int)_stmt.getLong(_columnIndexOfLastChange);
                final ValidId _tmpRelativeId;
                final long _tmp_9 = _stmt.getLong(_columnIndexOfRelativeId);
                _tmpRelativeId = new ValidId(_tmp_9);
                final long _tmpPeriodId;
                // periodId is kept as a raw long.
                _tmpPeriodId = _stmt.getLong(_columnIndexOfPeriodId);
                // Arguments must follow the entity's constructor order; adding a column needs a
                // new index lookup above and a new argument here.
                _item = new HabitRecordEntity(_tmpId,_tmpHabitId,_tmpVersionId,_tmpDateTime,_tmpTimeOfDay,_tmpStatus,_tmpStreak,_tmpMissed,_tmpActioned,_tmpRequired,_tmpProgress,_tmpLastChange,_tmpRelativeId,_tmpPeriodId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
