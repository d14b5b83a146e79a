/*
 * Declares reading a reminder count for a TimeOfDay and writing one for a ValidId and TimeOfDay.
 */
package app.data.query;

import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.ValidId;

public abstract class ReminderCountDao {
    public abstract int getReminderCount(TimeOfDay timeOfDay);

    public abstract void setReminderCount(ValidId id, TimeOfDay timeOfDay, int count);
}
