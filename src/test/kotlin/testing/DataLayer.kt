package testing

import app.data.challenge.ChallengeHolder
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.HabitDayBounds
import app.habit.schedule.HabitPauseCloser
import app.habit.schedule.HabitRecordScheduler
import app.habit.schedule.HabitSortOrder
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.HabitVersionScheduler
import app.habit.schedule.RepeatDateCalculator
import app.habit.schedule.RepeatMaskUtils
import app.habit.schedule.StartDateProvider
import app.util.SequenceCounter
import com.brivirel.productive.data.db.DefaultDatabase
import com.dormevan.pico.domain.entities.PicoEvent
import observation.PicoObserver
import pico.init.PicoTracker

/** The data layer over [db] (an in-memory database, empty for each test) as the Koin definitions wire it. */
class DataLayer(db: DefaultDatabase) {
    val ids = SequenceCounter().apply { counter.set(1000) }
    val counter = HabitStatsCounter(db.habitRecordDao2(), db.statsDao(), db.habitRecordDao())
    val versions = HabitVersionScheduler(counter, ids, HabitDayBounds())
    val updater = HabitStatsUpdater(
        versions, HabitRecordScheduler(RepeatDateCalculator, ids, DailyStatsCounter(), RepeatMaskUtils),
        HabitSortOrder(ChallengeHolder(db.reminderCountDao())), StartDateProvider, HabitDataSource(db.habitDao()),
        counter, db.habitChangeHandler(), HabitPauseCloser(counter, ids, HabitDayBounds())
    )
}

/** An analytics tracker that drops every event (the analytics back end is not under test). */
object NoTracker : PicoTracker {
    override fun trackEvent(event: PicoEvent) {}
    override fun setTrackingEnabled(enabled: Boolean) {}
    override fun isTrackingEnabled() = false
    override fun reset() {}
    override fun registerObserver(observer: PicoObserver) {}
    override fun hasConsent() = false
}
