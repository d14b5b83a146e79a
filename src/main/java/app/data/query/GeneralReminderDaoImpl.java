/*
 * Implements reminder access over a Room database by wrapping each operation in a task object and
 * running it through DBUtil. Reads run read-only outside a transaction, and writes run writable
 * inside one. observeReminders reuses the load task that getAllReminders uses, inside a Flow that
 * Room re-runs whenever the generalReminders table changes.
 */
package app.data.query;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.ReminderType;
import com.brivirel.productive.data.model.entity.GeneralReminderEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import org.threeten.bp.LocalTime;

public final class GeneralReminderDaoImpl extends ReminderDao2 {
    public final DefaultDatabase_Impl database;

    public final TypeConverters converters = new TypeConverters();

    public GeneralReminderDaoImpl(DefaultDatabase_Impl database) {
        this.database = database;
    }

    @Override
    public final GeneralReminderEntity getReminder(ReminderType type) {
        // The flags mean read-only and no transaction. performBlocking holds the calling thread
        // until the task's result is ready.
        return (GeneralReminderEntity) DBUtil.performBlocking(this.database, true, false, new RoomQueryFunction(1, this, type));
    }

    @Override
    public final List getAllReminders() {
        return (List) DBUtil.performBlocking(this.database, true, false, new ReminderLoadTask(this, 0));
    }

    @Override
    public final Flow observeReminders() {
        // Room watches only the listed tables for changes. A load that read another table would
        // not refresh on that table's changes unless it were named here.
        return FlowUtil.createFlow(this.database, false, new String[]{"generalReminders"}, new ReminderLoadTask(this, 0));
    }

    @Override
    public final void setReminderTime(ReminderType type, LocalTime time) {
        // Writes pass read-only false and in-transaction true, so the update commits or rolls back
        // as one unit.
        DBUtil.performBlocking(this.database, false, true, new ReminderTimeUpdate(this, time, type));
    }

    @Override
    public final void setReminderEnabled(ReminderType type, boolean enabled) {
        DBUtil.performBlocking(this.database, false, true, new ReminderEnabledUpdate(this, enabled, type));
    }
}
