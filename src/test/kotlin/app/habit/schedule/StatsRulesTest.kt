package app.habit.schedule

import app.functions.TimeOfDayProvider
import app.habits.dates.startOfWeek
import app.schedule.ui.TimeOfDaySettings
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.today.waitUntil
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset

/** Rules under the records and the reminders, through DefaultApp's graph: weekly and monthly goal dates, an edit mid-week, the evening. */
@RunWith(RobolectricTestRunner::class)
class StatsRulesTest {

    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
        stopKoin()
    }

    private fun snapshot(repeat: Repeat, mask: BitMask, start: LocalDate, timeOfDay: TimeOfDay = TimeOfDay.MORNING) = HabitEditor.Snapshot(
        None, HabitEditor.Customization(Some("Run"), Some(DrawableResId("ic_run")), Some(Color(1))),
        HabitEditor.UnitsGoal(0, UnitOfMeasurement.values()[0], false), repeat, mask,
        timeOfDay.toBitMask(), HabitEditor.FiniteGoal(false, FiniteGoalType.COUNT, start, 0), start
    )

    /** A habit saved as the editor builds it, begun on [start] (or edited today, after its [before] state); its records as the database holds them. */
    private fun saved(id: Long, snapshot: HabitEditor.Snapshot, start: LocalDate, before: Boolean = false,
                      versions: (List<HabitVersionEntity>) -> List<HabitVersionEntity> = { it }): List<HabitRecordEntity> =
        Executors.newSingleThreadExecutor().submit(Callable {
            val koin = GlobalContext.get()
            val db = koin.get<DefaultDatabase>()
            val old = if (before) db.habitDao().getCompositeHabit(ValidId(id)) else null
            val editor = if (old == null) HabitEditor(ValidId(id), snapshot = snapshot)
                else HabitEditor(ValidId(id), snapshot = snapshot, versions = old.versions, createdAt = old.habit.createdAt)
            val habit = (editor.buildHabit() as Either.Right).value
            if (old == null) {
                habit.habit = habit.habit.copy(createdAt = start.atStartOfDay())
                habit.versions = habit.versions.map { it.copy(start = start.atStartOfDay()) }.toMutableList()
            } else habit.versions = versions(habit.versions).toMutableList()
            koin.get<HabitStatsUpdater>().save(habit)
            koin.get<HabitStatsUpdater>().updateHabitStats()
            db.habitRecordDao2().getRecords(ValidId(id))
        }).get()

    @Test
    fun goalDatesStayInTheirPeriodAndAfterTheStart() {
        // Twice a week: a past week holds two records, on its last two days (not three).
        val lastWeek = LocalDate.now().startOfWeek().minusWeeks(1)
        val weekly = saved(1, snapshot(Repeat.WEEKLY, Repeat.Weekly.TWO.toBitMask(), lastWeek), lastWeek.minusWeeks(1))
        assertEquals(listOf(lastWeek.plusDays(5), lastWeek.plusDays(6)),
            weekly.map { it.dateTime.toLocalDate() }.filter { it >= lastWeek && it < lastWeek.plusWeeks(1) })

        // Once in the first ten days, begun on the 15th of last month: nothing before that day, however often it is saved.
        val start = LocalDate.now().minusMonths(1).withDayOfMonth(15)
        val monthly = saved(2, snapshot(Repeat.MONTHLY, BitMask(Repeat.Monthly.ONCE.bit or Repeat.Monthly.START.bit), start), start)
        assertEquals(emptyList<LocalDate>(), monthly.map { it.dateTime.toLocalDate() }.filter { it < start })
    }

    @Test
    fun anEditedWeeklyHabitTakesItsNewTimeFromToday() {
        // A week that holds yesterday too (the old version's last day), whatever day today is.
        val today = LocalDate.now()
        Locale.setDefault(if (today.dayOfWeek == DayOfWeek.SUNDAY) Locale.FRANCE else Locale.US)
        saved(3, snapshot(Repeat.WEEKLY, Repeat.Weekly.TWO.toBitMask(), today), today.minusWeeks(2))
        val edited = saved(3, snapshot(Repeat.WEEKLY, Repeat.Weekly.TWO.toBitMask(), today, TimeOfDay.EVENING), today, before = true)
        assertEquals(listOf(TimeOfDay.EVENING), edited.filter { it.dateTime.toLocalDate() >= today }.map { it.timeOfDay }.distinct())

        // The same edit made in the middle of last week (the old version ends on its third day): its later days too.
        val lastWeek = today.startOfWeek().minusWeeks(1)
        saved(4, snapshot(Repeat.WEEKLY, Repeat.Weekly.TWO.toBitMask(), today), lastWeek.minusWeeks(2))
        val pastEdit = saved(4, snapshot(Repeat.WEEKLY, Repeat.Weekly.TWO.toBitMask(), today, TimeOfDay.EVENING), today, true) { versions ->
            val (old, new) = versions.sortedBy { it.start }
            listOf(old.apply { endInclusive = lastWeek.plusDays(2).atTime(LocalTime.MAX) }, new.copy(start = lastWeek.plusDays(3).atStartOfDay()))
        }
        assertEquals(listOf(TimeOfDay.EVENING), pastEdit.filter { it.dateTime.toLocalDate() >= lastWeek.plusDays(3) }.map { it.timeOfDay }.distinct())
    }

    @Test
    fun eveningRunsFromItsStartToTheMorning() {
        // Morning at 00:00:01, afternoon at 00:00:02, evening from 00:00:03 on: past those seconds it is evening.
        val koin = GlobalContext.get()
        koin.get<TimeOfDaySettings>().preferences.edit()
            .putInt("time_of_day_morning", 1).putInt("time_of_day_afternoon", 2).putInt("time_of_day_evening", 3).commit()
        while (LocalTime.now().toSecondOfDay() < 3) Thread.sleep(200)
        assertEquals(TimeOfDay.EVENING, koin.get<TimeOfDayProvider>().timeOfDay)
    }

    @Test
    fun eveningHoldsTheDaysLastMinute() {
        // A zone where it is now 23:59 and some seconds (the default times of day: evening from 17:00 to the day's end).
        waitUntil { LocalTime.now(ZoneOffset.UTC).second in 1..50 }
        val utc = LocalTime.now(ZoneOffset.UTC)
        val offsetMinutes = Math.floorMod(23 * 60 + 59 - (utc.hour * 60 + utc.minute) + 720, 1440) - 720
        TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds(offsetMinutes * 60)))
        assertEquals(LocalTime.of(23, 59), LocalTime.now().withSecond(0).withNano(0))
        assertEquals(TimeOfDay.EVENING, GlobalContext.get().get<TimeOfDayProvider>().timeOfDay)
    }
}
