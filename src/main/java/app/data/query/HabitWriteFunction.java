/*
 * Runs one of three actions chosen by kind: the per-chunk callbacks for
 * ChallengeDaoImpl.loadReminders and HabitDaoImpl2.loadSortOrders, and an insert of one
 * HabitEntity.
 */
package app.data.query;

import androidx.collection.LongSparseArray;
import com.brivirel.productive.data.model.entity.HabitEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class HabitWriteFunction implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object v;

    public HabitWriteFunction(int kind, Object owner, Object v) {
        this.kind = kind;
        this.owner = owner;
        this.v = v;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 return Unit.INSTANCE, as a Kotlin Unit callback must. They reuse the
            // connection captured at construction, so each chunk is loaded on the parent query's
            // connection.
            case 0: {
                LongSparseArray remindersByHabit = (LongSparseArray) obj;
                ((ChallengeDaoImpl) this.owner).loadReminders((SQLiteConnection) this.v, remindersByHabit);
                return Unit.INSTANCE;
            }
            case 1: {
                LongSparseArray sortOrdersByHabit = (LongSparseArray) obj;
                ((HabitDaoImpl2) this.owner).loadSortOrders((SQLiteConnection) this.v, sortOrdersByHabit);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 and 1, not only 2, inserts the HabitEntity payload through the
            // DAO's insert adapter and returns null.
            default: {
                SQLiteConnection db = (SQLiteConnection) obj;
                ((HabitDaoImpl) this.owner).__habitEntityInsertAdapter.insert(db, (HabitEntity) this.v);
                return null;
            }
        }
    }
}
