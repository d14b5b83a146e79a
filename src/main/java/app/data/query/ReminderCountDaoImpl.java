/*
 * Implements the reminder count operations by running task objects through DBUtil.performBlocking
 * on the Room database. The read runs read-only outside a transaction, and its Integer result is
 * unboxed to int. The write runs writable inside a transaction.
 */
package app.data.query;

import androidx.room.util.DBUtil;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.ValidId;

public final class ReminderCountDaoImpl extends ReminderCountDao {
    public final DefaultDatabase_Impl database;

    public final TypeConverters converters = new TypeConverters();

    public ReminderCountDaoImpl(DefaultDatabase_Impl database) {
        this.database = database;
    }

    @Override
    public final int getReminderCount(TimeOfDay timeOfDay) {
        return (Integer) DBUtil.performBlocking(this.database, true, false, new PreferenceFunction(1, this, timeOfDay));
    }

    @Override
    public final void setReminderCount(ValidId id, TimeOfDay timeOfDay, int count) {
        // id, count and timeOfDay all go to the task, which performs the write within the
        // transaction.
        DBUtil.performBlocking(this.database, false, true, new SortOrderUpdate(this, count, id, timeOfDay));
    }
}
