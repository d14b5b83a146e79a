/*
 * Answers habit record queries by wrapping each call's arguments in a query function and handing
 * it to Room, which supplies a connection and runs it. The one-shot finders block through
 * DBUtil.performBlocking as read-only calls outside a transaction. observeRecordsInRange instead
 * returns a Flow that reruns its query whenever Room invalidates the recordDetails table. The
 * query functions read the converters field back through their reference to this DAO.
 */
package app.data.query;

import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.HabitRecordView;

import java.util.List;

import app.db.schema.TypeConverters;

import org.threeten.bp.LocalDateTime;

public final class HabitRecordDaoImpl extends HabitRecordDao {

    public final DefaultDatabase_Impl database;
    /**
     * One converter instance per DAO, read by the query functions through their dao field.
     */
    public final TypeConverters converters = new TypeConverters();

    public HabitRecordDaoImpl(DefaultDatabase_Impl defaultDatabase_Impl) {
        this.database = defaultDatabase_Impl;
    }

    @Override
    public final HabitRecordView findRecordAt(ValidId habitId, LocalDateTime dateTime) {
        DatabaseReadFunction databaseReadFunction = new DatabaseReadFunction(this, habitId, dateTime, 1);
        // The flags ask Room for a read-only connection and no transaction; the call blocks the
        // calling thread until the query returns.
        return (HabitRecordView) androidx.room.util.DBUtil.performBlocking(database, true, false, databaseReadFunction);
    }

    @Override
    public final HabitRecordView findRecordById(ValidId recordId) {
        RecordDetailsLoader databaseReadFunction = new RecordDetailsLoader(0, this, recordId);
        return (HabitRecordView) androidx.room.util.DBUtil.performBlocking(database, true, false, databaseReadFunction);
    }

    @Override
    public final HabitRecordView findLatestRecordUpTo(ValidId habitId, LocalDateTime dateTime) {
        LatestRecordUpToQuery latestRecordUpToQuery = new LatestRecordUpToQuery(this, habitId, dateTime);
        return (HabitRecordView) androidx.room.util.DBUtil.performBlocking(database, true, false, latestRecordUpToQuery);
    }

    @Override
    public final List<HabitRecordView> findHabitRecordsUpTo(ValidId habitId, LocalDateTime dateTime) {
        HabitRecordsUntilQuery habitRecordsUntilQuery = new HabitRecordsUntilQuery(this, habitId, dateTime);
        // The result is the list the query builds, cast unchecked to the declared element type.
        return (List) androidx.room.util.DBUtil.performBlocking(database, true, false, habitRecordsUntilQuery);
    }

    @Override
    public final List<HabitRecordView> findHabitRecordsInRange(ValidId habitId, LocalDateTime fromDateTime, LocalDateTime toDateTime) {
        HabitRecordsBetweenQuery habitRecordsBetweenQuery = new HabitRecordsBetweenQuery(this, habitId, fromDateTime, toDateTime);
        return (List) androidx.room.util.DBUtil.performBlocking(database, true, false, habitRecordsBetweenQuery);
    }

    @Override
    public final List<HabitRecordView> findRecordsUpTo(LocalDateTime dateTime) {
        RecordsUpToQuery recordsUpToQuery = new RecordsUpToQuery(this, dateTime);
        return (List) androidx.room.util.DBUtil.performBlocking(database, true, false, recordsUpToQuery);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow observeRecordsInRange(LocalDateTime from, LocalDateTime to) {
        // Only changes to this table trigger a new emission, so the name must match the table the
        // range query reads.
        String tableName = "recordDetails";
        RecordsInRangeQuery recordsInRangeQuery = new RecordsInRangeQuery(this, from, to);
        // false means each rerun of the query is not wrapped in a transaction.
        return androidx.room.coroutines.FlowUtil.createFlow(database, false, new String[]{tableName}, recordsInRangeQuery);
    }
}
