package app.storage.debugevents;

import android.os.CancellationSignal;

import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity;
import com.dormevan.ralvolix.data.storageManager.internal.CompleteDebugEventDatabase_Impl;

import I2.F_2;

import java.util.ArrayList;

/**
 * Reads pass a CancellationSignal to I2.g_2.a.a. Deletes and inserts go through I2.g_2.a.b with
 * true.
 */
public final class EventDao implements EventStorageDao {

    public final CompleteDebugEventDatabase_Impl database;
    public final EventInsertAdapter insertStatement;
    public final EventSqlStatement deleteStatement;
    public final EventStorageHolder converter = new EventStorageHolder();

    public EventDao(CompleteDebugEventDatabase_Impl database) {
        this.database = database;
        int id = 3 >> 0;
        this.insertStatement = new EventInsertAdapter(this, database, 0);
        // Variant 0 selects the oldest-rows DELETE in EventSqlStatement.
        this.deleteStatement = new EventSqlStatement(database, 0);
    }

    @Override
    public final Object getOldest(long limit, ReadEventsInnerSuspendLambda continuation) {
        // Rows come back oldest first by storedAt, at most limit of them. Limit is bound as
        // parameter 1.
        F_2 statement = F_2.l(1, "SELECT * from ralvolix_complete_debug_events ORDER BY storedAt LIMIT ?");
        statement.g(1, limit);

        // A fresh signal is created for each query, so each read can be cancelled on its own.
        CancellationSignal signal = new CancellationSignal();
        GetOldestCallable callable = new GetOldestCallable(this, statement);
        return I2.g_2.a.a(this.database, signal, callable, continuation);

    }

    @Override
    public final Object deleteOldest(TrimEventsSuspendLambda continuation) {
        // Each call removes at most 1000 rows, the bound set in DeleteOldestCallable.
        DeleteOldestCallable callable = new DeleteOldestCallable(this);
        return I2.g_2.a.b(this.database, true, callable, continuation);
    }

    @Override
    public final Object count2(InitializeDatabaseStatusSuspendLambda continuation) {
        F_2 statement = F_2.l(0, "SELECT count(*) from ralvolix_complete_debug_events");

        CancellationSignal signal = new CancellationSignal();
        CountCallable callable = new CountCallable(this, statement);
        return I2.g_2.a.a(this.database, signal, callable, continuation);
    }

    @Override
    public final Object deleteByIds(ArrayList ids, DeleteEventsSuspendLambda continuation) {
        DeleteByIdsCallable callable = new DeleteByIdsCallable(this, ids);
        return I2.g_2.a.b(this.database, true, callable, continuation);
    }

    @Override
    public final Object insert(CompleteDebugEventEntity event, StoreEventSuspendLambda continuation) {
        // Kind 0 selects the insert branch of EventInsertCallable, which expects this DAO and the
        // entity.
        EventInsertCallable callable = new EventInsertCallable(0, this, event);
        return I2.g_2.a.b(this.database, true, callable, continuation);
    }
}
