package app.data.query;

import com.brivirel.productive.data.model.ValidId;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import locks.SessionLock;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Split from SortOrderTask: the cases (default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class SortOrderTaskOtherParts implements Function1 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public SortOrderTaskOtherParts(int variant, Object receiver, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        HabitDaoImpl habitDaoImpl;
        switch (i) {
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
