/*
 * Loads habits and their related rows for the app's database layer. Each public query hands a
 * function object either to DBUtil.performBlocking, which runs it on a connection and blocks until
 * it returns, or to FlowUtil.createFlow, which runs it again whenever one of the listed table
 * names is invalidated. The four public loaders take a map keyed by habit id that already holds
 * one list per key, and they append rows from habitVersions, habitPauses, habitReminders and
 * sortOrders to the matching list. HabitLoadFunction, for example, collects habit ids first, calls
 * all four loaders on the same connection, and then builds CompositeHabit values from the filled
 * lists. Rows whose habitId is not already a key are dropped, so callers must create the keys
 * before calling a loader.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import app.externalids.HabitQueryDispatcher;
import app.externalids.MixedActionDispatcher;
import app.functions.MiscWrapperFunction;
import app.support.CallbackAdapter;
import androidx.collection.LongSparseArray;
import com.brivirel.productive.bitmask.BitMask;
import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.CompositeHabit;
import com.brivirel.productive.data.model.FiniteGoalType;
import com.brivirel.productive.data.model.Repeat;
import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.UnitOfMeasurement;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitEntity;
import com.brivirel.productive.data.model.entity.HabitPauseEntity;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;
import com.brivirel.productive.data.model.entity.HabitVersionEntity;
import com.brivirel.productive.data.model.entity.SortOrderEntity;
import androidx.room.util.RelationUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.coroutines.FlowUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class HabitDaoImpl2 extends HabitDao {
    public final TypeConverters converters = new TypeConverters();
    /**
     * Every blocking query and flow in this class runs against this database; the loaders never
     * touch it and use the connection they are handed instead.
     */
    public final DefaultDatabase_Impl database;

    public HabitDaoImpl2(DefaultDatabase_Impl database) {
        super();
        this.database = database;
    }

    @Override
    public final List<CompositeHabit> getCompositeHabits() {
        // The first flag asks for a read-only connection and the second wraps the work in a
        // transaction, so a composite result built from several statements sees one consistent
        // state.
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, true, new HomeFunction(this, 0));
    }

    @Override
    public final Flow observeHabits() {
        // The flow re-queries after a write to any of these five tables, so a change to a single
        // pause, reminder, version or sort order also emits a fresh list.
        return FlowUtil.createFlow(this.database, true, new String[]{"habitVersions", "habitPauses", "habitReminders", "sortOrders", "habits"}, new MultiTaskFunction(this, 0));
    }

    @Override
    public final CompositeHabit getCompositeHabit(ValidId habitId) {
        return (CompositeHabit) androidx.room.util.DBUtil.performBlocking(this.database, true, true, new CompositeHabitQuery(1, this, habitId));
    }

    @Override
    public final Flow observeHabit(ValidId habitId) {
        // HabitLoadFunction kind 1 reads the habit with this id, fills its versions, pauses,
        // reminders and sort orders, and yields null when no row matches. It reruns on changes to
        // any of the five tables.
        return FlowUtil.createFlow(this.database, true, new String[]{"habitVersions", "habitPauses", "habitReminders", "sortOrders", "habits"}, new HabitLoadFunction(1, this, habitId));
    }

    @Override
    public final List getHabits() {
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, true, new DispatchFunction2(this, 0));
    }

    @Override
    public final HabitEntity getHabitEntity(ValidId habitId) {
        // The second flag is false here, so unlike the composite queries this read is not wrapped
        // in a transaction.
        return (HabitEntity) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new HabitLoader(1, this, habitId));
    }

    @Override
    public final HabitVersionEntity getHabitVersion(ValidId habitId) {
        return (HabitVersionEntity) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new DatabaseActions(1, this, habitId));
    }

    @Override
    public final List<HabitEntity> getHabitEntities() {
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new HabitCallbackFunction(this, 0));
    }

    @Override
    public final List getHabitVersions() {
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new HabitLambda(this, 0));
    }

    @Override
    public final int getHabitCount() {
        // performBlocking returns an Object that is cast to Integer and unboxed, so a null result
        // would throw NullPointerException at this line.
        return ((Integer) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new MiscWrapperFunction(1))).intValue();
    }

    @Override
    public final int getActiveHabitCount() {
        return ((Integer) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new CompositeFunction(0))).intValue();
    }

    @Override
    public final List<CompositeHabit> getActiveCompositeHabits() {
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, true, new CompositeHabitQueryFunction(this, 0));
    }

    @Override
    public final List<HabitEntity> getActiveHabitEntities() {
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new HabitQueryDispatcher(this, 1));
    }

    @Override
    public final Flow observeActiveHabits() {
        // Only habits and habitVersions are registered, so editing pauses, reminders or sort
        // orders alone does not make this flow emit.
        return FlowUtil.createFlow(this.database, true, new String[]{"habits", "habitVersions"}, new MixedActionDispatcher(this, 1));
    }

    @Override
    public final Flow observeHabitCount() {
        // Re-emits only when orderedHabits is invalidated, because no other name is registered.
        return FlowUtil.createFlow(this.database, true, new String[]{"orderedHabits"}, new CallbackAdapter(this, 1));
    }

    @Override
    public final Flow observeActiveHabitCount() {
        return FlowUtil.createFlow(this.database, true, new String[]{"orderedHabits"}, new OrderedHabitLambda(this, 0));
    }

    /**
     * Appends pause rows to the caller's lists, so items already in a list stay there. An empty
     * map returns at once without preparing any statement.
     */
    public final void loadPauses(SQLiteConnection supportDatabase, final LongSparseArray<ArrayList<HabitPauseEntity>> keyedListMap) {
        try {
            if (keyedListMap.isEmpty()) {
                return;
            }
            // Large key sets are fetched in chunks
            if (keyedListMap.size() > 999) {
                // With the flag true, the sub-maps hold the same list objects as this map, so rows
                // added while handling a chunk land in the caller's lists.
                RelationUtil.recursiveFetchLongSparseArray(keyedListMap, true, new TransactionAction(0, this, supportDatabase));
            } else {
                StringBuilder builder = new StringBuilder("SELECT `id`,`habitId`,`start`,`endInclusive` FROM `habitPauses` WHERE `habitId` IN (");
                int count = keyedListMap.size();
                // Adds one comma-separated ? per key, so three keys give IN (?,?,?).
                androidx.room.util.StringUtil.appendPlaceholders(builder, count);
                builder.append(")");
                SQLiteStatement statement = supportDatabase.prepare(builder.toString());
                // SQLite parameters are 1-based, so binding starts at 1 and follows keyAt order.
                int index = 1;
                for (int i = 0; i < keyedListMap.size(); i++) {
                    statement.bindLong(index, keyedListMap.keyAt(i));
                    index++;
                }
                try {
                    // The habitId column is looked up by name to choose the target list for each
                    // row. If the column is absent (-1), the method returns with every list
                    // unchanged, and the finally block still closes the statement.
                    int habitIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndex(statement, "habitId");
                    if (habitIdColumn == -1) {
                        return;
                    }
                    while (statement.step()) {
                        // A row whose habitId is not a key returns null from the map and is
                        // skipped.
                        ArrayList<HabitPauseEntity> pauses = keyedListMap.get(statement.getLong(habitIdColumn));
                        if (pauses != null) {
                            // Columns 0 to 3 are read by position, so they must stay in the order
                            // of the SELECT list above.
                            long rawId = statement.getLong(0);
                            ValidId id = new ValidId(rawId);
                            long rawHabitId = statement.getLong(1);
                            ValidId habitId = new ValidId(rawHabitId);
                            LocalDateTime start = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(2));
                            LocalDateTime endInclusive = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(3));
                            pauses.add(new HabitPauseEntity(id, habitId, start, endInclusive));
                        }
                    }
                } finally {
                    // Closing in finally releases the prepared statement even when stepping or
                    // conversion throws.
                    statement.close();
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged through sneakyThrow instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills per-habit reminder lists in the same way as loadPauses, but has no outer catch, so
     * whatever is thrown propagates directly.
     */
    public final void loadReminders(SQLiteConnection supportDatabase, final LongSparseArray<ArrayList<HabitReminderEntity>> keyedListMap) {
        if (keyedListMap.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks
        if (keyedListMap.size() > 999) {
            // RelationFetchFunction kind 1 receives each chunk of at most 999 keys.
            RelationUtil.recursiveFetchLongSparseArray(keyedListMap, true, new RelationFetchFunction(1, this, supportDatabase));
        } else {
            StringBuilder builder = new StringBuilder("SELECT `id`,`habitId`,`type`,`time`,`lat`,`lon`,`enabled` FROM `habitReminders` WHERE `habitId` IN (");
            int count = keyedListMap.size();
            androidx.room.util.StringUtil.appendPlaceholders(builder, count);
            builder.append(")");
            SQLiteStatement statement = supportDatabase.prepare(builder.toString());
            int index = 1;
            for (int i = 0; i < keyedListMap.size(); i++) {
                statement.bindLong(index, keyedListMap.keyAt(i));
                index++;
            }
            try {
                int habitIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndex(statement, "habitId");
                if (habitIdColumn == -1) {
                    return;
                }
                while (statement.step()) {
                    ArrayList<HabitReminderEntity> reminders = keyedListMap.get(statement.getLong(habitIdColumn));
                    if (reminders != null) {
                        long rawId = statement.getLong(0);
                        ValidId id = new ValidId(rawId);
                        long rawHabitId = statement.getLong(1);
                        ValidId habitId = new ValidId(rawHabitId);
                        // type stays a raw int, while the time column is narrowed to int before
                        // the converter turns it into a LocalTime.
                        int type = (int) statement.getLong(2);
                        LocalTime time = TypeConverters.localTimeFromValue((int) statement.getLong(3));
                        double lat = statement.getDouble(4);
                        double lon = statement.getDouble(5);
                        // enabled is stored as an integer: any nonzero value, such as 1, reads as
                        // true, and 0 reads as false.
                        boolean enabled = ((int) statement.getLong(6)) != 0;
                        reminders.add(new HabitReminderEntity(id, habitId, type, time, lat, lon, enabled));
                    }
                }
            } finally {
                statement.close();
            }
        }
    }

    /**
     * Fills per-habit version lists. The 15 columns are read by position and passed in the same
     * order to the HabitVersionEntity constructor.
     */
    public final void loadVersions(SQLiteConnection supportDatabase, final LongSparseArray<ArrayList<HabitVersionEntity>> keyedListMap) {
        try {
            if (keyedListMap.isEmpty()) {
                return;
            }
            // Large key sets are fetched in chunks
            if (keyedListMap.size() > 999) {
                // ActionRunner kind 1 is cast to Function1 so it can serve as the per-chunk
                // callback.
                RelationUtil.recursiveFetchLongSparseArray(keyedListMap, true, (kotlin.jvm.functions.Function1) new ActionRunner(1, this, supportDatabase));
            } else {
                StringBuilder builder = new StringBuilder("SELECT `id`,`habitId`,`repeat`,`repeatMask`,`timeOfDayMask`,`oneTimeDate`,`start`,`endInclusive`,`withGoal`,`unitOfMeasurement`,`goal`,`withFiniteGoal`,`finiteType`,`finiteGoal`,`isLocked` FROM `habitVersions` WHERE `habitId` IN (");
                int count = keyedListMap.size();
                androidx.room.util.StringUtil.appendPlaceholders(builder, count);
                builder.append(")");
                SQLiteStatement statement = supportDatabase.prepare(builder.toString());
                int index = 1;
                for (int i = 0; i < keyedListMap.size(); i++) {
                    statement.bindLong(index, keyedListMap.keyAt(i));
                    index++;
                }
                try {
                    int habitIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndex(statement, "habitId");
                    if (habitIdColumn == -1) {
                        return;
                    }
                    while (statement.step()) {
                        ArrayList<HabitVersionEntity> versions = keyedListMap.get(statement.getLong(habitIdColumn));
                        if (versions != null) {
                            long rawId = statement.getLong(0);
                            ValidId id = new ValidId(rawId);
                            long rawHabitId = statement.getLong(1);
                            ValidId habitId = new ValidId(rawHabitId);
                            Repeat repeatFromValue = TypeConverters.repeatFromValue((int) statement.getLong(2));
                            long repeatMaskValue = statement.getLong(3);
                            // Both mask columns are wrapped in BitMask as full 64-bit longs, with
                            // no narrowing to int.
                            BitMask repeatMask = new BitMask(repeatMaskValue);
                            long timeOfDayMaskValue = statement.getLong(4);
                            BitMask timeOfDayMask = new BitMask(timeOfDayMaskValue);
                            LocalDate localDateFromEpochDay = TypeConverters.localDateFromEpochDay(statement.getLong(5));
                            LocalDateTime start = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(6));
                            LocalDateTime endInclusive = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(7));
                            boolean withGoal = ((int) statement.getLong(8)) != 0;
                            UnitOfMeasurement unitOfMeasurementFromOrdinal = TypeConverters.unitOfMeasurementFromOrdinal((int) statement.getLong(9));
                            // goal is narrowed to int, while finiteGoal on column 13 keeps its
                            // long value.
                            int goal = (int) statement.getLong(10);
                            boolean withFiniteGoal = ((int) statement.getLong(11)) != 0;
                            FiniteGoalType finiteGoalTypeFromOrdinal = TypeConverters.finiteGoalTypeFromOrdinal((int) statement.getLong(12));
                            long finiteGoal = statement.getLong(13);
                            // isLocked (column 14) is read inline with the same nonzero-is-true
                            // rule as withGoal and withFiniteGoal.
                            versions.add(new HabitVersionEntity(id, habitId, repeatFromValue, repeatMask, timeOfDayMask, localDateFromEpochDay, start, endInclusive, withGoal, unitOfMeasurementFromOrdinal, goal, withFiniteGoal, finiteGoalTypeFromOrdinal, finiteGoal, ((int) statement.getLong(14)) != 0));
                        }
                    }
                } finally {
                    statement.close();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills per-habit sort-order lists. This table has no id column in the SELECT, so each entity
     * carries only the habit id, a time of day and a position.
     */
    public final void loadSortOrders(SQLiteConnection supportDatabase, final LongSparseArray<ArrayList<SortOrderEntity>> keyedListMap) {
        try {
            if (keyedListMap.isEmpty()) {
                return;
            }
            // Large key sets are fetched in chunks
            if (keyedListMap.size() > 999) {
                // HabitWriteFunction kind 1 calls loadSortOrders again with each chunk. Each chunk
                // holds at most 999 keys, so that call takes the direct branch and the recursion
                // stops after one level.
                RelationUtil.recursiveFetchLongSparseArray(keyedListMap, true, new HabitWriteFunction(1, this, supportDatabase));
            } else {
                StringBuilder builder = new StringBuilder("SELECT `habitId`,`timeOfDay`,`sortOrder` FROM `sortOrders` WHERE `habitId` IN (");
                int count = keyedListMap.size();
                androidx.room.util.StringUtil.appendPlaceholders(builder, count);
                builder.append(")");
                SQLiteStatement statement = supportDatabase.prepare(builder.toString());
                int index = 1;
                for (int i = 0; i < keyedListMap.size(); i++) {
                    statement.bindLong(index, keyedListMap.keyAt(i));
                    index++;
                }
                try {
                    int habitIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndex(statement, "habitId");
                    if (habitIdColumn == -1) {
                        return;
                    }
                    while (statement.step()) {
                        ArrayList<SortOrderEntity> sortOrders = keyedListMap.get(statement.getLong(habitIdColumn));
                        if (sortOrders != null) {
                            long rawHabitId = statement.getLong(0);
                            ValidId habitId = new ValidId(rawHabitId);
                            // The whole long is passed to timeOfDayFromBit, with no narrowing.
                            TimeOfDay timeOfDayFromBit = TypeConverters.timeOfDayFromBit(statement.getLong(1));
                            int sortOrder = (int) statement.getLong(2);
                            sortOrders.add(new SortOrderEntity(habitId, timeOfDayFromBit, sortOrder));
                        }
                    }
                } finally {
                    statement.close();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the cast is unchecked at run
        // time and the original Throwable is thrown as is. The RuntimeException return type only
        // lets callers write throw sneakyThrow(...); the method never returns.
        throw (T) thrown;
    }
}
