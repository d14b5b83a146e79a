/*
 * Record list view model for one date that adds a title. All shared record handling comes from
 * RecordsBaseViewModel, which receives every dependency and the date unchanged; this class only
 * fills titleLive once, at construction.
 */
package app.viewmodel

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.MutableLiveData
import app.analytics2.CompositeHabitWriter
import app.data.challenge.HabitDataSource
import app.data.challenge.RecordHolder
import app.schedule.ui.OnboardingStore
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.StartDateProvider
import app.habit.schedule.StatusResolver
import app.session.SessionTracker
import com.brivirel.productive.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class DateTitleViewModel(
    application: Application,
    analytics: CompositeHabitWriter,
    sessionTracker: SessionTracker,
    habitStats: HabitStatsUpdater,
    habitDataSource: HabitDataSource,
    recordHolder: RecordHolder,
    timeOfDayChecker: TimeOfDayChecker,
    startDateProvider: StartDateProvider,
    unitFormatter: UnitFormatter,
    unitValueFormatter: UnitValueFormatter,
    statusResolver: StatusResolver,
    onboardingStore: OnboardingStore,
    date: LocalDate
) : RecordsBaseViewModel(
    application,
    analytics,
    sessionTracker,
    habitStats,
    habitDataSource,
    recordHolder,
    timeOfDayChecker,
    startDateProvider,
    unitFormatter,
    unitValueFormatter,
    statusResolver,
    onboardingStore,
    date
) {
    val titleLive = MutableLiveData<String>()

    init {
        // The best pattern for a month abbreviation and day follows the device locale, so both the
        // field order and the separators change with it.
        val dateFormatter = DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMdd"))
        // Today is compared only when the view model is built, so a screen left open past midnight
        // keeps its old title. Setting value directly requires the view model to be constructed on
        // the main thread.
        val title = if (date != LocalDate.now()) {
            date.format(dateFormatter)
        } else {
            application.getString(R.string.details_title)
        }
        titleLive.value = title
    }

}
