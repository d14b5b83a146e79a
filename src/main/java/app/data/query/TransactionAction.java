/*
 * Adapts two habit DAO operations to a single Function1, chosen by kind. Kind 0 takes the map as
 * the invoke argument and the connection from the constructor, then passes both to loadPauses. Any
 * other kind takes the connection as the invoke argument and inserts the stored list through the
 * DAO's sort-order insert adapter.
 */
package app.data.query;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransactionAction implements Function1 {
    // Selects the action: 0 fetches a relationship into the given map, otherwise inserts a list.
    public final int kind;
    public final Object dao;
    public final Object argument;

    /**
     * argument holds the connection for kind 0 and the List to insert otherwise. dao must be the
     * DAO type that kind expects, or invoke throws ClassCastException.
     */
    public TransactionAction(int kind, Object dao, Object argument) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                LongSparseArray map = (LongSparseArray) o;
                ((HabitDaoImpl2) this.dao).loadPauses((SQLiteConnection) this.argument, map);
                return Unit.INSTANCE;
            }
            default: {
                SQLiteConnection db = (SQLiteConnection) o;
                ((HabitDaoImpl) this.dao).__sortOrderInsertAdapter.insert(db, (List) this.argument);
                return null;
            }
        }
    }
}
