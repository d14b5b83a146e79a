/*
 * Implements popup persistence by handing task objects to Room's performBlocking, which runs them
 * synchronously. savePopup runs on a writable connection inside a transaction, and the three
 * queries run on a read-only connection outside one. Each task is built with this DAO, and the
 * casts on the results rely on each task returning the declared type.
 */
package app.data.query;

import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.entity.PopupEntity;

import app.db.schema.TypeConverters;

import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public final class PopupDaoImpl extends PopupDao {
    public final DefaultDatabase_Impl __db;

    public final TypeConverters converters = new TypeConverters();

    public final PopupEntityInsertAdapter __popupEntityInsertAdapter;

    public PopupDaoImpl(DefaultDatabase_Impl database) {
        this.__db = database;
        // Built after __db is set, and the field initializer has already created converters when
        // the adapter captures this.
        this.__popupEntityInsertAdapter = new PopupEntityInsertAdapter(this);
    }

    @Override
    public final void savePopup(PopupEntity popup) {
        PreferenceFunction variable = new PreferenceFunction(0, this, popup);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final Boolean shouldShowPopup(LocalDate date, PopupEntity.Type type) {
        DatabaseReadFunction variable = new DatabaseReadFunction(this, date, type, 0);
        return (Boolean) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, variable);
    }

    @Override
    public final List<Boolean> getShownPopups(LocalDateTime fromDate, LocalDateTime toDate) {
        BatchUpdateFunction variable = new BatchUpdateFunction(this, fromDate, toDate, 1);
        return (List) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, variable);
    }

    @Override
    public final List<Boolean> getDismissedPopups(LocalDateTime fromDate, LocalDateTime toDate) {
        // Unlike the other tasks, this one takes toDate before the DAO and fromDate after it.
        DailyStatsFunction variable = new DailyStatsFunction(1, toDate, this, fromDate);
        return (List) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, variable);
    }

}
