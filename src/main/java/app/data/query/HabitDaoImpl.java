/*
 * Implements the habit write operations, each run synchronously through Room's performBlocking on
 * a writable connection inside a transaction. Simple operations hand performBlocking a task object
 * built from this DAO and the arguments. For replaceHabitSchedule, HabitSaveTask calls the static
 * replaceHabitScheduleTask, which reaches the HabitChangeHandler implementation through a private
 * super-forwarding helper, so the inherited steps share one transaction; the other static entry
 * points pair with helpers the same way. closeVersion and the five-argument clearRecords reach
 * their inherited versions directly from a lambda. The converters and insert adapters are held
 * here for the tasks.
 */
package app.data.query;

import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitEntity;
import com.brivirel.productive.data.model.entity.HabitPauseEntity;
import com.brivirel.productive.data.model.entity.HabitRecordEntity;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;
import com.brivirel.productive.data.model.entity.HabitVersionEntity;
import com.brivirel.productive.data.model.entity.SortOrderEntity;

import app.data.habit.ChangeResult;
import arrow.core.Option;
import app.db.schema.TypeConverters;
import app.functions.HabitRecordFunction;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class HabitDaoImpl extends HabitChangeHandler {
    /**
     * The Room database that every operation in this class runs against through performBlocking.
     */
    public final DefaultDatabase_Impl __db;

    /**
     * One TypeConverters per DAO. Tasks and adapters reach it through dao.converters, though the
     * conversions they call are static.
     */
    public final TypeConverters converters = new TypeConverters();

    /**
     * Insert adapters held for the task objects; each one is built with a back-reference to this
     * DAO.
     */
    public final HabitEntityInsertAdapter __habitEntityInsertAdapter;

    public final EntityInsertAdapter habitPauseAdapter;

    public final ChallengeHabitInserter __challengeHabitInserter;

    public final HabitRecordInsertAdapter __habitRecordInsertAdapter;

    public final HabitReminderInsertAdapter __habitReminderInsertAdapter;

    public final HabitVersionInsertAdapter __habitVersionInsertAdapter;

    public final SortOrderInsertAdapter __sortOrderInsertAdapter;

    /**
     * Field initializers run before this body, so converters already exists when the adapters that
     * capture this are built; __db is also assigned before them.
     */
    public HabitDaoImpl(DefaultDatabase_Impl database) {
        this.__db = database;
        this.__habitEntityInsertAdapter = new HabitEntityInsertAdapter(this);
        this.habitPauseAdapter = new EntityInsertAdapter(this, 1);
        this.__challengeHabitInserter = new ChallengeHabitInserter(this, 1);
        this.__habitRecordInsertAdapter = new HabitRecordInsertAdapter(this);
        this.__habitReminderInsertAdapter = new HabitReminderInsertAdapter(this);
        this.__habitVersionInsertAdapter = new HabitVersionInsertAdapter(this);
        this.__sortOrderInsertAdapter = new SortOrderInsertAdapter(this);
    }

    // Entry points for the transaction tasks: they run the inherited default implementations.
    public static kotlin.Unit insertRecordsAtTask(HabitDaoImpl habitDaoImpl, ArrayList records, LocalDateTime time) {
        // Each entry point here is public and static so that a task object in this package can run
        // the inherited logic. It returns Unit so it can serve as the task's Function1 result.
        habitDaoImpl.superInsertRecordsAt(records, time);
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit resetHabitTask(HabitDaoImpl habitDaoImpl, ValidId habitId) {
        habitDaoImpl.superResetHabit(habitId);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Argument order must match superReplaceHabitSchedule: pauses, reminders, sortOrders, records,
     * then time.
     */
    public static kotlin.Unit replaceHabitScheduleTask(HabitDaoImpl habitDaoImpl, HabitEntity habit, ChangeResult versions,
            List pauses, List reminders, List sortOrders, List records, LocalDateTime time) {
        habitDaoImpl.superReplaceHabitSchedule(habit, versions, pauses, reminders, sortOrders, records, time);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Leads to the inherited replaceHabitRecord through superApplyRecordDeletion.
     */
    public static kotlin.Unit applyRecordDeletionTask(HabitDaoImpl habitDaoImpl, HabitEntity habit, Option outcome,
            List records, LocalDateTime time) {
        habitDaoImpl.superApplyRecordDeletion(habit, outcome, records, time);
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit replaceHabitTask(HabitDaoImpl habitDaoImpl, HabitEntity habit, ChangeResult versions,
            List pauses, List sortOrders, List records, LocalDateTime time) {
        habitDaoImpl.superReplaceHabit(habit, versions, pauses, sortOrders, records, time);
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit deleteHabitTask(HabitDaoImpl habitDaoImpl, ValidId habitId) {
        habitDaoImpl.superDeleteHabit(habitId);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The overrides below pass performBlocking the flags false and true, which requests a writable
     * connection inside a transaction and blocks the calling thread until the task ends. An
     * exception from the task rolls the transaction back and propagates to the caller.
     */
    @Override
    public final void clearHabitData(ValidId habitId) {
        HabitRecordFunction variable = new HabitRecordFunction(this, habitId, 2);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void upsertHabit(HabitEntity habit) {
        DaoDispatchFunction variable = new DaoDispatchFunction(2, this, habit);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void deleteHabit(ValidId habitId) {
        StatsActions variable = new StatsActions(2, this, habitId);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void resetHabit(ValidId habitId) {
        EntityFunction variable = new EntityFunction(1, this, habitId);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void replaceHabitSchedule(HabitEntity habit, ChangeResult<HabitVersionEntity> versions, List<HabitPauseEntity> pauses, List<HabitReminderEntity> reminders, List<SortOrderEntity> sortOrders, List<HabitRecordEntity> records, LocalDateTime time) {
        // HabitSaveTask copies these arguments and, inside the transaction, reaches the inherited
        // replaceHabitSchedule via replaceHabitScheduleTask and superReplaceHabitSchedule. Calling
        // replaceHabitSchedule on the DAO from the task would re-enter this override instead.
        HabitSaveTask variable = new HabitSaveTask(this, habit, versions, pauses, reminders, sortOrders, records, time);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void replaceHabitRecord(HabitEntity habit, Option<ValidId> outcome, List<HabitRecordEntity> records, LocalDateTime time) {
        HabitUpdateTask variable = new HabitUpdateTask(this, habit, outcome, records, time);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void replaceHabit(HabitEntity habit, ChangeResult<HabitVersionEntity> versions, List<HabitPauseEntity> pauses, List<SortOrderEntity> sortOrders, List<HabitRecordEntity> records, LocalDateTime time) {
        HabitFullUpdateTask variable = new HabitFullUpdateTask(this, habit, versions, pauses, sortOrders, records, time);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final HabitVersionEntity closeVersion(HabitEntity habit, HabitVersionEntity version) {
        // Inside a lambda, super still means HabitChangeHandler, so the inherited logic runs in
        // the transaction without re-entering this override. The version it returns comes back as
        // performBlocking's result.
        return androidx.room.util.DBUtil.performBlocking(this.__db, false, true, connection -> super.closeVersion(habit, version));
    }

    @Override
    public final void clearRecords(HabitEntity habit, HabitVersionEntity version, List<HabitReminderEntity> reminders, List<HabitRecordEntity> records, List<SortOrderEntity> sortOrders) {
        // The block must return a value, so Unit is returned after the inherited call; the
        // transaction covers every step the superclass performs.
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, connection -> {
            super.clearRecords(habit, version, reminders, records, sortOrders);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public final void clearRecords(ValidId habitId) {
        // This overload takes only a habit id and, unlike the five-argument clearRecords, runs a
        // task rather than the inherited logic.
        HabitRecordQuery variable = new HabitRecordQuery(this, habitId, 1);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void clearRecordsFrom(ValidId habitId, LocalDateTime dateTime) {
        // Deletes this habit's records from dateTime onward whose status lies between 2 and 7; see
        // DeleteHabitRecordsTask.
        DeleteHabitRecordsTask variable = new DeleteHabitRecordsTask(this, habitId, dateTime);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void clearRecordsSince(LocalDateTime dateTime) {
        // Takes no habit id, unlike clearRecordsFrom.
        CompositeHabitQuery variable = new CompositeHabitQuery(2, this, dateTime);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void clearPauses(ValidId habitId) {
        ChallengeLoader variable = new ChallengeLoader(1, this, habitId);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void deleteRecord(ValidId recordId) {
        DatabaseActions variable = new DatabaseActions(2, this, recordId);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void clearReminders(ValidId habitId) {
        ChallengeTemplateQuery variable = new ChallengeTemplateQuery(this, habitId, 1);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void clearSortOrders(ValidId habitId) {
        // SortOrderTask variant 0 deletes all sortOrders rows for this habit id.
        SortOrderTask variable = new SortOrderTask(0, this, habitId);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void clearVersions(ValidId habitId) {
        HabitRangeQuery variable = new HabitRangeQuery(this, habitId, 1);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void insertHabit(HabitEntity entity) {
        HabitWriteFunction variable = new HabitWriteFunction(2, this, entity);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void insertPauses(List<HabitPauseEntity> data) {
        // The whole list is written in one transaction, so a failure part-way through rolls back
        // the rows already inserted.
        ActionRunner variable = new ActionRunner(2, this, data);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void insertRecords(List<HabitRecordEntity> data) {
        DatabaseTask variable = new DatabaseTask(1, this, data);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void insertHabitAndRecords(ArrayList records, LocalDateTime time) {
        // The raw ArrayList is passed on as it is; insertRecordsAtTask and superInsertRecordsAt
        // take the same raw type.
        TimedListTask variable = new TimedListTask(this, records, time);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void insertReminders(List<HabitReminderEntity> data) {
        HabitLoadFunction variable = new HabitLoadFunction(2, this, data);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void insertSortOrders(List<SortOrderEntity> data) {
        TransactionAction variable = new TransactionAction(1, this, data);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    @Override
    public final void insertVersions(List<HabitVersionEntity> data) {
        StatsQueryFunction2 variable = new StatsQueryFunction2(1, this, data);
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, variable);
    }

    /**
     * Helpers like this one exist because super can only be called from inside this class. Each
     * runs the HabitChangeHandler version without the transaction wrapper that the override adds.
     */
    private void superInsertRecordsAt(final ArrayList records, final LocalDateTime time) {
        super.insertHabitAndRecords(records, time);
    }

    private void superResetHabit(final ValidId habitId) {
        super.resetHabit(habitId);
    }

    private void superReplaceHabitSchedule(final HabitEntity habit,
            final ChangeResult versions, final List pauses,
            final List reminders, final List sortOrders,
            final List records, final LocalDateTime time) {
        super.replaceHabitSchedule(habit, versions, pauses, reminders, sortOrders, records, time);
    }

    private void superApplyRecordDeletion(final HabitEntity habit,
            final Option outcome, final List records,
            final LocalDateTime time) {
        // Forwards to the inherited replaceHabitRecord with the same argument order.
        super.replaceHabitRecord(habit, outcome, records, time);
    }

    private void superReplaceHabit(final HabitEntity habit,
            final ChangeResult versions, final List pauses,
            final List sortOrders, final List records,
            final LocalDateTime time) {
        super.replaceHabit(habit, versions, pauses, sortOrders, records, time);
    }

    private void superDeleteHabit(final ValidId habitId) {
        // deleteHabitTask calls this from outside the class.
        super.deleteHabit(habitId);
    }
}
