/*
 * Binds one HabitReminderEntity to Room's insert statement for the habitReminders table;
 * HabitDaoImpl owns one instance. Bind positions 1 to 7 must follow the column order in
 * createQuery.
 */
package app.data.query;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;

import app.db.schema.TypeConverters;
import androidx.sqlite.SQLiteStatement;

public final class HabitReminderInsertAdapter extends androidx.room.EntityInsertAdapter {
    public final HabitDaoImpl dao;

    public HabitReminderInsertAdapter(HabitDaoImpl habitDaoImpl) {
        super();
        this.dao = habitDaoImpl;
    }

    @Override
    public final void bind(SQLiteStatement _stmt, Object obj) {
        HabitReminderEntity entity = (HabitReminderEntity) obj;
        TypeConverters typeConverters = this.dao.converters;
        ValidId id = entity.getId();
        typeConverters.getClass();
        _stmt.bindLong(1, TypeConverters.validIdToLong(id));
        TypeConverters typeConverters2 = this.dao.converters;
        ValidId habitId = entity.getHabitId();
        typeConverters2.getClass();
        _stmt.bindLong(2, TypeConverters.validIdToLong(habitId));
        _stmt.bindLong(3, entity.getType());
        // Time goes through localTimeToSecondOfDay, and ReminderLoadTask reverses it with
        // localTimeFromSecondOfDay.
        _stmt.bindLong(4, TypeConverters.localTimeToSecondOfDay(entity.getTime()));
        _stmt.bindDouble(5, entity.getLat());
        _stmt.bindDouble(6, entity.getLon());
        // SQLite has no boolean type, so enabled is stored as 1 or 0.
        _stmt.bindLong(7, (long) (entity.getEnabled() ? 1 : 0));
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes with a stored row on a primary or unique key replace
        // it instead of failing.
        return "INSERT OR REPLACE INTO `habitReminders` (`id`,`habitId`,`type`,`time`,`lat`,`lon`,`enabled`) VALUES (?,?,?,?,?,?,?)";
    }
}
