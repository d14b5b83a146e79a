package app.pico.events;

import android.os.CancellationSignal;

import app.core.lazy.SingletonHolder;

import com.dormevan.pico.data.repository.internal.PicoEventDatabase_Impl;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity;

import event.storage.DeleteEventsContinuation2;
import event.storage.ReadEventBatchContinuation2;
import event.storage.SetStateContinuation;
import event.storage.StoreEventContinuation2;

import I2.CoroutinesRoom;
import I2.RoomSQLiteQuery;

import java.util.ArrayList;

/**
 * Implements PicoEventDao over the pico_events table of PicoEventDatabase_Impl. Each write method
 * wraps a new Callable and hands it, together with the caller's continuation, to CoroutinesRoom;
 * the read method does the same with a PicoEventLoader and a fresh CancellationSignal. The commit
 * and delete statements are single instances held in fields and shared by every call, and the
 * Callables reach the database and statements through this DAO.
 */
public final class PicoEventDaoImpl implements PicoEventDao {
    public final PicoEventDatabase_Impl database;
    public final CommitEventsStatement commitStatement;
    public final DeleteEventsStatement deleteStatement;
    public final PicoEventInsertAdapter insertAdapter;
    public final SingletonHolder converter = new SingletonHolder();

    public PicoEventDaoImpl(PicoEventDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new PicoEventInsertAdapter(this, database);
        // Both statement objects are created once here and reused by every later call to their
        // Callables.
        this.commitStatement = new CommitEventsStatement(database, 0);
        this.deleteStatement = new DeleteEventsStatement(database, 0);
    }

    @Override
    public final Object getCommittedEvents(ReadEventBatchContinuation2 readEventBatchContinuation2) {
        // At most 100 committed rows come back per call, with no ORDER BY, so which rows fill a
        // batch is left to SQLite. Removing a batch with deleteByIds lets the next read return
        // rows not yet removed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.l(1, "SELECT * from pico_events WHERE committed = 1 LIMIT ?");
        acquire.g(1, 100);
        // A new signal is made for each call, so cancelling one read leaves other reads alone.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.a.a(database, cancellationSignal, new PicoEventLoader(this, acquire), readEventBatchContinuation2);
    }

    @Override
    public final Object markAllCommitted(SetStateContinuation setStateContinuation) {
        // All four write methods pass true and the caller's continuation in the same way; only the
        // Callable differs.
        return CoroutinesRoom.a.b(database, true, new MarkAllCommittedCallable(this), setStateContinuation);
    }

    @Override
    public final Object insert(PicoEventEntity entity, StoreEventContinuation2 storeEventContinuation2) {
        return CoroutinesRoom.a.b(database, true, new InsertEventCallable(this, entity), storeEventContinuation2);
    }

    @Override
    public final Object deleteUncommitted(SetStateContinuation setStateContinuation) {
        return CoroutinesRoom.a.b(database, true, new DeleteUncommittedCallable(this), setStateContinuation);
    }

    @Override
    public final Object deleteByIds(ArrayList<String> arrayList, DeleteEventsContinuation2 deleteEventsContinuation2) {
        return CoroutinesRoom.a.b(database, true, new DeleteByIdsCallable(this, arrayList), deleteEventsContinuation2);
    }
}
