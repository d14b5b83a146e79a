package app.storage.debugevents;

import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity;

import java.util.ArrayList;

/**
 * Persistence contract for debug events; every operation takes a continuation.
 */
public interface EventStorageDao {

    public Object count2(InitializeDatabaseStatusSuspendLambda initializeDatabaseStatusSuspendLambda);

    public Object deleteByIds(ArrayList arrayList, DeleteEventsSuspendLambda deleteEventsSuspendLambda);

    /**
     * In EventDao this removes at most 1000 of the oldest rows per call.
     */
    public Object deleteOldest(TrimEventsSuspendLambda trimEventsSuspendLambda);

    /**
     * In EventDao this returns at most j rows, oldest first by storedAt.
     */
    public Object getOldest(long j, ReadEventsInnerSuspendLambda readEventsInnerSuspendLambda);

    public Object insert(CompleteDebugEventEntity completeDebugEventEntity, StoreEventSuspendLambda storeEventSuspendLambda);
}
