/*
 * Runs one of two statements for a single id, chosen by kind. Kind 0 returns the earliest and the
 * latest record dateTime of a habit as a DateRange, and any other kind deletes all habit versions
 * of that habit. The owner is cast to HabitRecordDaoImpl2 for kind 0 and to HabitDaoImpl
 * otherwise, and each statement is closed in finally.
 */
package app.data.query;

import com.brivirel.productive.data.model.DateRange;
import com.brivirel.productive.data.model.ValidId;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import org.threeten.bp.LocalDateTime;

public final class HabitRangeQuery implements Function1 {
    public final int kind;
    public final Object owner;
    public final ValidId id;

    public HabitRangeQuery(Object owner, ValidId id, int kind) {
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
                // Both aggregates read the same dateTime column, so for a habit with records start
                // is never later than endInclusive.
                String _sql = "SELECT MIN(dateTime) AS start, MAX(dateTime) AS endInclusive FROM records WHERE habitId = ?";
                SQLiteStatement _stmt = db.prepare(_sql);
                try {
                    __converter_app_db_schema_TypeConverters.getClass();
                    long _tmp = TypeConverters.validIdToLong(id);
                    _stmt.bindLong(1, _tmp);
                    final DateRange _result;
                    if (_stmt.step()) {
                        final LocalDateTime _tmpStart;
                        // Columns are read by position, so start must stay first and endInclusive
                        // second in the SELECT list; both hold epoch seconds.
                        final long _tmp_1 = _stmt.getLong(0);
                        _tmpStart = TypeConverters.localDateTimeFromEpochSecond(_tmp_1);
                        final LocalDateTime _tmpEndInclusive;
                        final long _tmp_2 = _stmt.getLong(1);
                        _tmpEndInclusive = TypeConverters.localDateTimeFromEpochSecond(_tmp_2);
                        _result = new DateRange(_tmpStart,_tmpEndInclusive);
                    } else {
                        // When step() finds no row, the result is null rather than a range.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }

            default:
                ValidId habitId = validId;
                SQLiteConnection db2 = (SQLiteConnection) obj;

                HabitDaoImpl habitDaoImpl = (HabitDaoImpl)obj2;
                habitDaoImpl.getClass();
                // In SQLite, == is the same equality test as =; every version row of the habit is
                // removed.
                String _sql2 = "DELETE FROM habitVersions WHERE habitId == ?";
                SQLiteStatement _stmt2 = db2.prepare(_sql2);
                try {
                    habitDaoImpl.converters.getClass();
                    long _tmp2 = TypeConverters.validIdToLong(habitId);
                    _stmt2.bindLong(1, _tmp2);
                    _stmt2.step();
                } finally {
                    _stmt2.close();
                }
                // Returns null; the count of deleted rows is not reported.
                return null;
        }
    }
}
