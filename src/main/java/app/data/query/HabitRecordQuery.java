/*
 * Runs one of two statements for a single id, chosen by kind. Kind 0 loads the record with that id
 * as a HabitRecordEntity, or null if there is none, and any other kind deletes every record whose
 * habitId equals the id. Kind 0 needs a HabitRecordDaoImpl2 owner and the others a HabitDaoImpl.
 * Each branch binds the id through validIdToLong, runs its statement and closes it in finally. A
 * row is mapped column by column into the entity's fourteen constructor arguments.
 */
package app.data.query;

import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitRecordEntity;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import org.threeten.bp.LocalDateTime;

public final class HabitRecordQuery implements Function1 {
    public final int kind;
    public final Object owner;
    public final ValidId id;

    /**
     * Argument order is owner, id, kind; kind 0 reads a record and all other values delete.
     */
    public HabitRecordQuery(Object owner, ValidId id, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.owner;
        ValidId validId = this.id;
        switch (i) {
            case 0:
                ValidId id = validId;
                SQLiteConnection db = (SQLiteConnection) obj;

                TypeConverters __converter_app_db_schema_TypeConverters = ((HabitRecordDaoImpl2)obj2).converters;
                String _sql = "SELECT * FROM records WHERE id = ?";
                SQLiteStatement _stmt = db.prepare(_sql);
                try {
                    // Throws NullPointerException if the owner's converters are null; the already
                    // prepared statement is still closed by the finally block.
                    __converter_app_db_schema_TypeConverters.getClass();
                    long _tmp = TypeConverters.validIdToLong(id);
                    _stmt.bindLong(1, _tmp);
                    // Indexes are found by column name once, so the mapping below does not depend
                    // on the column order of SELECT *.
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
                    final HabitRecordEntity _result;
                    // Only one step() is made, so at most one row is mapped; no match yields null.
                    if (_stmt.step()) {
                        final ValidId _tmpId;
                        final long _tmp_1 = _stmt.getLong(_columnIndexOfId);
                        _tmpId = new ValidId(_tmp_1);
                        final ValidId _tmpHabitId;
                        final long _tmp_2 = _stmt.getLong(_columnIndexOfHabitId);
                        _tmpHabitId = new ValidId(_tmp_2);
                        final ValidId _tmpVersionId;
                        final long _tmp_3 = _stmt.getLong(_columnIndexOfVersionId);
                        _tmpVersionId = new ValidId(_tmp_3);
                        final LocalDateTime _tmpDateTime;
                        final long _tmp_4 = _stmt.getLong(_columnIndexOfDateTime);
                        // dateTime is stored as epoch seconds and decoded by the converter.
                        _tmpDateTime = TypeConverters.localDateTimeFromEpochSecond(_tmp_4);
                        final TimeOfDay _tmpTimeOfDay;
                        final long _tmp_5 = _stmt.getLong(_columnIndexOfTimeOfDay);
                        // timeOfDay is read as a long and decoded with timeOfDayFromBit, and
                        // status is narrowed to int before statusFromValue.
                        _tmpTimeOfDay = TypeConverters.timeOfDayFromBit(_tmp_5);
                        final Status _tmpStatus;
                        final int _tmp_6 = (int)_stmt.getLong(_columnIndexOfStatus);
                        _tmpStatus = TypeConverters.statusFromValue(_tmp_6);
                        final int _tmpStreak;
                        // streak, missed, actioned, progress and lastChange are stored as longs
                        // and narrowed to int, keeping only the low 32 bits.
                        _tmpStreak = (int)_stmt.getLong(_columnIndexOfStreak);
                        final int _tmpMissed;
                        _tmpMissed = (int)_stmt.getLong(_columnIndexOfMissed);
                        final int _tmpActioned;
                        _tmpActioned = (int)_stmt.getLong(_columnIndexOfActioned);
                        final boolean _tmpRequired;
                        final int _tmp_7;
                        _tmp_7 = (int)_stmt.getLong(_columnIndexOfRequired);
                        // Any nonzero integer reads as true: 0 gives false, while 1 or 5 give
                        // true.
                        _tmpRequired = _tmp_7 != 0;
                        final int _tmpProgress;
                        _tmpProgress = (int)_stmt.getLong(_columnIndexOfProgress);
                        final int _tmpLastChange;
                        _tmpLastChange = (int)_stmt.getLong(_columnIndexOfLastChange);
                        final ValidId _tmpRelativeId;
                        final long _tmp_8 = _stmt.getLong(_columnIndexOfRelativeId);
                        // relativeId becomes a ValidId the same way as id, habitId and versionId.
                        _tmpRelativeId = new ValidId(_tmp_8);
                        final long _tmpPeriodId;
                        // periodId is the only numeric field kept as a raw long.
                        _tmpPeriodId = _stmt.getLong(_columnIndexOfPeriodId);
                        // Arguments follow the entity's constructor order, so adding or reordering
                        // a column means updating both the index lookups above and this call.
                        _result = new HabitRecordEntity(_tmpId,_tmpHabitId,_tmpVersionId,_tmpDateTime,_tmpTimeOfDay,_tmpStatus,_tmpStreak,_tmpMissed,_tmpActioned,_tmpRequired,_tmpProgress,_tmpLastChange,_tmpRelativeId,_tmpPeriodId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }

            default:
                ValidId id2 = validId;
                SQLiteConnection db2 = (SQLiteConnection) obj;

                HabitDaoImpl habitDaoImpl = (HabitDaoImpl)obj2;
                // Throws NullPointerException for a null owner before the statement is prepared.
                habitDaoImpl.getClass();
                // Removes every record of the habit, whatever its status.
                String _sql2 = "DELETE FROM records WHERE habitId = ?";
                SQLiteStatement _stmt2 = db2.prepare(_sql2);
                try {
                    // Null check on the DAO's converters before the id is bound.
                    habitDaoImpl.converters.getClass();
                    long _tmp2 = TypeConverters.validIdToLong(id2);
                    _stmt2.bindLong(1, _tmp2);
                    _stmt2.step();
                } finally {
                    _stmt2.close();
                }
                // Returns null; how many rows were deleted is not reported.
                return null;
        }
    }
}
