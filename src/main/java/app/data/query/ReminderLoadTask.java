/*
 * Loads every reminder row of one of two tables, ordered by time, and maps each row to an entity.
 * The variant chosen at construction picks both the table and the type the receiver must have: 0
 * reads generalReminders for a GeneralReminderDaoImpl, and 1 reads habitReminders for a
 * HabitReminderDaoImpl. Any other value throws. Both branches run on the SQLite connection Room
 * passes to invoke and return an ArrayList, which is empty when the table has no rows.
 */
package app.data.query;

import com.brivirel.productive.data.model.ReminderType;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.GeneralReminderEntity;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import org.threeten.bp.LocalTime;

public final class ReminderLoadTask implements Function1 {
    /**
     * 0 selects generalReminders and 1 selects habitReminders; other values fail only when invoke
     * runs.
     */
    public final int variant;
    public final Object receiver;

    /**
     * Takes the receiver first and the variant second.
     */
    public ReminderLoadTask(Object receiver, int variant) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;

        switch (i) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                TypeConverters typeConverters = ((GeneralReminderDaoImpl) this.receiver).converters;
                // With no tiebreaker, rows with equal time come back in no defined order.
                String str = "SELECT * FROM generalReminders ORDER BY time";
                SQLiteStatement _stmt = connection.prepare(str);
                ArrayList<GeneralReminderEntity> list;
                try {
                    // Indices are resolved once by name before the loop. A missing column throws,
                    // and the finally block still closes the statement.
                    int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                    int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                    int timeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                    int enabledIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
                    list = new ArrayList<>();
                    // Each step() advances one row, so an empty table yields an empty list.
                    while (_stmt.step()) {
                        int rawType = (int) _stmt.getLong(typeIndex);
                        typeConverters.getClass();
                        // The integer type column is mapped back to a ReminderType by the
                        // converter.
                        ReminderType type = TypeConverters.reminderTypeFromOrdinal(rawType);
                        StringResId name = TypeConverters.stringToStringResId(_stmt.isNull(nameIndex) ? null : _stmt.getText(nameIndex));
                        LocalTime time = TypeConverters.localTimeFromSecondOfDay((int) _stmt.getLong(timeIndex));
                        // Any non-zero value counts as enabled.
                        boolean enabled = (int) _stmt.getLong(enabledIndex) != 0;
                        list.add(new GeneralReminderEntity(type, name, time, enabled));
                    }
                } finally {
                    _stmt.close();
                }
                // The list is returned only after finally has closed the statement.
                return list;
            }

            case 1: {
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                TypeConverters typeConverters2 = ((HabitReminderDaoImpl) this.receiver).converters;
                // SQLite ignores the doubled space in this SQL.
                String str2 = "SELECT * FROM habitReminders  ORDER BY time";
                SQLiteStatement _stmt2 = connection2.prepare(str2);
                ArrayList<HabitReminderEntity> list2;
                try {
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "id");
                    int habitIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "habitId");
                    int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "type");
                    int timeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "time");
                    int latIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "lat");
                    int lonIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "lon");
                    int enabledIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "enabled");
                    list2 = new ArrayList<>();
                    while (_stmt2.step()) {
                        long rawId = _stmt2.getLong(idIndex);
                        // The converter is only null-checked here; the ids are wrapped directly in
                        // ValidId.
                        typeConverters2.getClass();
                        ValidId id = new ValidId(rawId);
                        long rawHabitId = _stmt2.getLong(habitIdIndex);
                        ValidId habitId = new ValidId(rawHabitId);
                        // type stays a raw int for HabitReminderEntity, unlike case 0.
                        int type = (int) _stmt2.getLong(typeIndex);
                        // Time is read back with localTimeFromSecondOfDay, the counterpart of the
                        // localTimeToSecondOfDay used by HabitReminderInsertAdapter.
                        LocalTime time = TypeConverters.localTimeFromSecondOfDay((int) _stmt2.getLong(timeIndex));
                        double lat = _stmt2.getDouble(latIndex);
                        double lon = _stmt2.getDouble(lonIndex);
                        // The 1 or 0 written by HabitReminderInsertAdapter reads back as true or
                        // false.
                        boolean enabled = (int) _stmt2.getLong(enabledIndex) != 0;
                        list2.add(new HabitReminderEntity(id, habitId, type, time, lat, lon, enabled));
                    }
                } finally {
                    _stmt2.close();
                }
                return list2;
            }

            default:
                // Reached for any variant other than 0 or 1.
                throw new IllegalArgumentException("kind " + this.variant + ": in ReminderLoadTaskOtherParts.java");
        }

    }
}
