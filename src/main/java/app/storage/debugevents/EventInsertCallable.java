package app.storage.debugevents;

import I2.A_2;

import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity;

import java.util.concurrent.Callable;

import tb.c1_2;
import tb.q3_2;

public final class EventInsertCallable implements Callable {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public EventInsertCallable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        // Kind 0 inserts a debug event. Any other kind casts owner to c1_2 and payload to String,
        // so a mismatched pair throws ClassCastException.
        switch(this.kind) {
            case 0: {

                EventDao dao = (EventDao) this.owner;
                A_2 abstractDatabase = dao.database;

                // t() is reached only when the insert succeeds. o() runs in the finally either
                // way, so an exception skips t() and still reaches o().
                abstractDatabase.c();
                Long result;
                try {
                    EventInsertAdapter adapter = dao.insertStatement;
                    CompleteDebugEventEntity entity = (CompleteDebugEventEntity) this.payload;
                    T2.g_2 statement = adapter.a();
                    long id;
                    try {
                        adapter.d(statement, entity);
                        id = statement.N0();
                    } finally {
                        // The statement goes back through c() even when binding or executing
                        // throws.
                        adapter.c(statement);
                    }
                    result = id;
                    abstractDatabase.t();
                } finally {
                    abstractDatabase.o();
                }
                return result;
            }
            default: {
                c1_2 holder = (c1_2) this.owner;
                holder.a.A();
                tb.p_2 connection = holder.a.c;
                q3_2.S(connection);
                return connection.e0((String) this.payload);
            }
        }
    }
}
