/*
 * Carries the arguments of HabitDaoImpl.replaceHabitSchedule into the transaction Room opens. It
 * then runs the inherited implementation through the static entry point replaceHabitScheduleTask.
 */
package app.data.query;

import com.brivirel.productive.data.model.entity.HabitEntity;

import app.data.habit.ChangeResult;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class HabitSaveTask implements Function1 {
    public final HabitDaoImpl dao;
    public final LocalDateTime time;
    public final HabitEntity habit;
    public final ChangeResult versions;

    public final List pauses;

    public final List reminders;

    public final List sortOrders;

    public final List records;

    /**
     * The parameters list to list4 are pauses, reminders, sortOrders and records, in that order,
     * as HabitDaoImpl passes them.
     */
    public HabitSaveTask(HabitDaoImpl habitDaoImpl, HabitEntity habitEntity, ChangeResult changeResult, List list, List list2, List list3, List list4, LocalDateTime localDateTime) {
        this.dao = habitDaoImpl;
        this.habit = habitEntity;
        this.versions = changeResult;
        this.pauses = list;
        this.reminders = list2;
        this.sortOrders = list3;
        this.records = list4;
        this.time = localDateTime;
    }

    @Override
    public final Object invoke(Object obj) {
        // The connection is required by Function1's signature but is not passed on.
        SQLiteConnection it = (SQLiteConnection) obj;
        HabitDaoImpl habitDaoImpl = this.dao;
        HabitEntity habitEntity = this.habit;
        ChangeResult changeResult = this.versions;
        List pauses = this.pauses;
        List reminders = this.reminders;
        List sortOrders = this.sortOrders;
        List records = this.records;
        LocalDateTime localDateTime = this.time;
        // Calling replaceHabitSchedule on the DAO here would re-enter its transactional override
        // instead of the inherited logic. The Unit returned goes back through performBlocking.
        return HabitDaoImpl.replaceHabitScheduleTask(habitDaoImpl, habitEntity, changeResult, pauses, reminders, sortOrders, records, localDateTime);
    }
}
