package app.data.query;

import com.brivirel.productive.data.model.ValidId;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import locks.SessionLock;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Two unrelated behaviours are selected by variant. The receiver and argument are cast unchecked
 * per variant, so a mismatch throws ClassCastException.
 */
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
                // Variant 0 removes every sort-order row of one habit and returns null.
                String str = "DELETE FROM sortOrders WHERE habitId == ?";
                habitDaoImpl = (HabitDaoImpl) this.receiver;
                habitDaoImpl.getClass();
                SQLiteStatement _stmt = connection.prepare(str);
                try {
                    habitDaoImpl.converters.getClass();
                    _stmt.bindLong(1, TypeConverters.validIdToLong((ValidId) this.argument));
                    _stmt.step();
                    return null;
                } finally {
                    _stmt.close();
                }

            // The Throwable argument is ignored. The lock is released with null whatever it holds,
            // and getClass throws if the waiter is null.
            default:
                Throwable th = (Throwable) obj;
                SessionLock.Waiter value2 = (SessionLock.Waiter) this.argument;
                value2.getClass();
                SessionLock lock = (SessionLock) this.receiver;
                lock.release(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
