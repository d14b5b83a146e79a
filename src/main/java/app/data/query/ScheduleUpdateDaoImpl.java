/*
 * Reads the stored ScheduleUpdateEntity by running a task through DBUtil.performBlocking on the
 * Room database. The call is read-only, runs outside a transaction, and blocks the caller until
 * the result arrives.
 */
package app.data.query;

import androidx.room.util.DBUtil;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.entity.ScheduleUpdateEntity;

public final class ScheduleUpdateDaoImpl extends ScheduleUpdateDao {
    public final DefaultDatabase_Impl database;

    public final TypeConverters converters = new TypeConverters();

    public ScheduleUpdateDaoImpl(DefaultDatabase_Impl database) {
        this.database = database;
    }

    @Override
    public final ScheduleUpdateEntity getScheduleUpdate() {
        return (ScheduleUpdateEntity) DBUtil.performBlocking(this.database, true, false, new DatabaseCallbackTask(this, 1));
    }
}
