/*
 * Runs one of two statements on the SQLiteConnection passed to invoke, choosing by kind. Kind 0
 * binds a list of ids to SQL supplied by the caller and steps it once. Any other kind reads
 * per-day flags for a date range from records joined with habitVersions. Each branch prepares its
 * own statement and closes it in a finally block, so the statement is released even when binding
 * or stepping throws.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.ValidId;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import org.threeten.bp.LocalDateTime;

public final class BatchUpdateFunction implements Function1 {
    // Selects the statement: 0 runs the given SQL over a list of ids, otherwise reads day flags.
    public final int kind;
    public final Object dao;
    public final Object argument;
    public final Serializable values;

    public BatchUpdateFunction(Object dao, Object argument, Serializable values, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
        this.values = values;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                ArrayList ids = (ArrayList) this.values;
                SQLiteConnection db = (SQLiteConnection) o;
                SQLiteStatement stmt = db.prepare((String) this.argument);

                try {
                    // SQLite parameters are 1-based, so the first id goes to the first
                    // placeholder. With ids [a, b, c], the SQL needs three placeholders, bound in
                    // list order.
                    int index = 1;
                    for (Object id : ids) {
                        stmt.bindLong(index, TypeConverters.validIdToLong((ValidId) id));
                        index++;
                    }

                    // A single step executes the write; its boolean result is not needed, so it is
                    // ignored.
                    stmt.step();
                } finally {
                    stmt.close();
                }

                return null;
            }
            default: {
                LocalDateTime startDayTime = (LocalDateTime) this.argument;
                LocalDateTime endDayTime = (LocalDateTime) this.values;
                SQLiteConnection db = (SQLiteConnection) o;
                // The CASE yields 1 only when two things hold: no record in the group has status >
                // 0 on a version with repeat = 0 or with required > 0, and at least one record has
                // status 0. For example, statuses 0 and 2, where the 2 sits on a repeating version
                // with required 0, give 1. LIMIT 1 caps the result at one row.
                SQLiteStatement stmt = db.prepare("SELECT CASE\n           WHEN SUM(r.status > 0\n                    AND (hv.repeat = 0\n                         OR r.required > 0)) IS 0 THEN CASE\n                                                           WHEN SUM(r.status == 0) IS 0 THEN 0\n                                                           ELSE 1\n                                                       END\n           ELSE 0\n       END\nFROM records r\nINNER JOIN habitVersions hv ON hv.id = r.versionId\nWHERE r.dateTime BETWEEN ? AND ?\nGROUP BY r.dateTime\nLIMIT 1");
                ArrayList list;

                try {
                    stmt.bindLong(1, TypeConverters.localDateTimeToEpochSecond(startDayTime));
                    stmt.bindLong(2, TypeConverters.localDateTimeToEpochSecond(endDayTime));
                    list = new ArrayList<>();

                    // A NULL column becomes a null entry, 0 becomes false and any other value
                    // becomes true. With no matching records the list comes back empty.
                    while (stmt.step()) {
                        Boolean flag = null;
                        Integer number = stmt.isNull(0) ? null : (int) stmt.getLong(0);
                        if (number != null) {
                            flag = number.intValue() != 0;
                        }
                        list.add(flag);
                    }
                } finally {
                    stmt.close();
                }

                return list;
            }
        }
    }
}
