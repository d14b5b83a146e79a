/*
 * Deletes one habit's record rows whose dateTime is at or after a given moment and whose status
 * lies between 2 and 7, using the connection Room passes in. HabitDaoImpl.clearRecordsFrom runs it
 * inside a write transaction.
 */
package app.data.query;

import com.brivirel.productive.data.model.ValidId;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import org.threeten.bp.LocalDateTime;

public final class DeleteHabitRecordsTask implements Function1 {
    public final HabitDaoImpl dao;
    public final LocalDateTime dateTime;
    public final ValidId habitId;

    public DeleteHabitRecordsTask(HabitDaoImpl habitDaoImpl, ValidId validId, LocalDateTime localDateTime) {
        this.dao = habitDaoImpl;
        this.habitId = validId;
        this.dateTime = localDateTime;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // BETWEEN is inclusive, so rows with status 2 or 7 are deleted too.
        String sql = "DELETE FROM records WHERE habitId = ? AND dateTime >= ? AND status BETWEEN 2 AND 7";
        TypeConverters typeConverters = this.dao.converters;
        SQLiteStatement _stmt = connection.prepare(sql);
        try {
            typeConverters.getClass();
            _stmt.bindLong(1, TypeConverters.validIdToLong(this.habitId));
            // The moment is compared as epoch seconds, so it must match how the records table
            // stores dateTime.
            _stmt.bindLong(2, TypeConverters.localDateTimeToEpochSecond(this.dateTime));
            // A single step() runs the DELETE, and matching no rows is not an error.
            _stmt.step();
            return null;
        } finally {
            _stmt.close();
        }
    }
}
