/*
 * Data access contract for work specs: lookups by id, name, tag, state or schedule time, plus
 * writes to state, output, schedule time, enqueue time and period count, and several counts. Many
 * lookups return a raw ArrayList, so callers must know the element type themselves, and
 * getWorkInfoFactory hands back an observe.ObservableResult instead of a list.
 */
package work.progress;

import java.util.ArrayList;

public interface WorkSpecDao {

    void deleteByName(String name);

    ArrayList getAllWorkSpecIds();

    void markWorkSpecCompleted(String id);

    int updateNextScheduleTime(String id, long time);

    ArrayList getInputsByWorkSpecId(String id);

    observe.ObservableResult getWorkInfoFactory();

    ArrayList getScheduledWorkSpecs(long time);

    ArrayList getWorkSpecsByState(int state);

    void setStateById(int state, String id);

    ArrayList getRunningWorkSpecs();

    void setOutput(String id, androidx.work.Data output);

    void insertWorkSpec(SyncTrackersContinuation workSpec);

    void setLastEnqueueTime(String id, long time);

    ArrayList getEnqueuedWorkSpecs();

    void setPeriodCount(int count, String id);

    ArrayList getWorkSpecIdsByTag(String tag);

    ArrayList getAllWork();

    workstate.WorkState getWorkStatus(String id);

    SyncTrackersContinuation getWorkSpec(String id);

    int countByState(String id);

    int updateStateAndCount(workstate.WorkState workState, String id);

    int getRunAttemptCount(String id);

    ArrayList getWorkSpecIdsByName(String name);

    int getPeriodCount(String id);

    int countUnfinishedWork();

    int countAll();
}
