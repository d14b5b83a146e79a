/*
 * Declares a single read that returns the stored schedule update.
 */
package app.data.query;

import com.brivirel.productive.data.model.entity.ScheduleUpdateEntity;

public abstract class ScheduleUpdateDao {

    public abstract ScheduleUpdateEntity getScheduleUpdate();

}
