/*
 * Runs a database action selected by variant. Only variant 0 is handled: it deletes every
 * sortOrders row of one habit and needs a HabitDaoImpl receiver and a ValidId argument.
 * HabitDaoImpl.clearSortOrders runs it inside a write transaction.
 */
package app.data.query;

import com.brivirel.productive.data.model.ValidId;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class SortOrderTask implements Function1 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public SortOrderTask(int variant, Object receiver, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        HabitDaoImpl habitDaoImpl;
        switch (i) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                // == is SQLite's equality operator, the same as =.
                String str = "DELETE FROM sortOrders WHERE habitId == ?";
                habitDaoImpl = (HabitDaoImpl) this.receiver;
                // Fails with a NullPointerException on a null receiver before any SQL is prepared.
                habitDaoImpl.getClass();
                SQLiteStatement _stmt = connection.prepare(str);
                try {
                    habitDaoImpl.converters.getClass();
                    _stmt.bindLong(1, TypeConverters.validIdToLong((ValidId) this.argument));
                    // One step() runs the DELETE, and a habit with no rows deletes nothing.
                    _stmt.step();
                    return null;
                } finally {
                    _stmt.close();
                }

            default:
                // Any other variant throws when invoked.
                throw new IllegalArgumentException("kind " + i + ": in SortOrderTaskOtherParts.java");
        }
    }
}
