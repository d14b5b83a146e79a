/*
 * Counts the records of one habit version that are dated at or before a given moment and have
 * status 0 or 1, and returns the count as an Integer.
 */
package app.data.query;

import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.ValidId;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import org.threeten.bp.LocalDateTime;

public final class RecordCountQuery implements Function1 {
    public final HabitRecordDaoImpl2 owner;
    public final ValidId id;
    public final LocalDateTime dateTime;

    public RecordCountQuery(HabitRecordDaoImpl2 habitRecordDaoImpl2, ValidId validId, LocalDateTime localDateTime) {
        this.owner = habitRecordDaoImpl2;
        this.id = validId;
        this.dateTime = localDateTime;
    }

    @Override
    public final Object invoke(Object obj) {
        NonNullId versionId = this.id;
        SQLiteConnection db = (SQLiteConnection) obj;
        LocalDateTime localDateTime = this.dateTime;

        HabitRecordDaoImpl2 habitRecordDaoImpl2 = this.owner;
        habitRecordDaoImpl2.getClass();
        // The two placeholders are bound in order: the version id first, then the epoch-second
        // bound.
        String _sql = "SELECT COUNT(*) FROM records WHERE versionId == ? AND dateTime <= ? AND status BETWEEN 0 AND 1 ORDER BY dateTime";
        SQLiteStatement _stmt = db.prepare(_sql);
        try {
            habitRecordDaoImpl2.converters.getClass();
            long _tmp = versionId.getV();
            _stmt.bindLong(1, _tmp);
            // The <= test is inclusive, so a record stamped exactly at the given moment is
            // counted.
            long _tmp_1 = TypeConverters.localDateTimeToEpochSecond(localDateTime);
            _stmt.bindLong(2, _tmp_1);
            // COUNT(*) without GROUP BY returns one row, so the count, possibly 0, is read and
            // narrowed to int; the 0 fallback applies only if no row comes back.
            int _result = _stmt.step() ? (int)_stmt.getLong(0) : 0;
            return Integer.valueOf(_result);
        } finally {
            _stmt.close();
        }
    }
}
