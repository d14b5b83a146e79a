package app.viewmodel

import android.app.Application
import android.text.format.DateFormat
import app.analytics2.AnalyticsTracker
import app.compose.ui.DetailsArgs
import app.compose.ui.ExtraArgs
import app.compose.ui.HabitsArgs
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.data.challenge.HabitStatsCounter
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.StartDateProvider
import app.habit.schedule.StatusResolver
import app.session.SessionTracker
import app.strings2.SwipeItem
import com.brivirel.productive.R
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class DateTitleViewModel(
    application: Application,
    analytics: AnalyticsTracker,
    sessionTracker: SessionTracker,
    habitStats: HabitStatsUpdater,
    habitStatsCounter: HabitStatsCounter,
    detailsArgs: DetailsArgs,
    extra: ExtraArgs,
    startDateProvider: StartDateProvider,
    unitFormatter: UnitFormatter,
    unitValueFormatter: UnitValueFormatter,
    statusResolver: StatusResolver,
    habitsArgs: HabitsArgs,
    date: LocalDate
) : RecordsBaseViewModel(
    application,
    analytics,
    sessionTracker,
    habitStats,
    habitStatsCounter,
    detailsArgs,
    extra,
    startDateProvider,
    unitFormatter,
    unitValueFormatter,
    statusResolver,
    habitsArgs,
    date
) {
    val titleLive = androidx.lifecycle.O_2<String>()

    init {
        // The pattern is the locale's best arrangement of abbreviated month and two-digit day, so
        // field order and separators follow the device locale.
        val dateFormatter = DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMdd"))
        // Today is checked once at construction, so the title stays as it was if midnight passes.
        // Any other date shows as month and day, e.g. "Mar 05" in an English locale.
        val title = if (date != LocalDate.now()) {
            date.format(dateFormatter)
        } else {
            application.getString(R.string.details_title)
        }
        titleLive.i( title)
    }

    override fun itemsFlow(): Flow<List<SwipeItem>> = getRecordsData()

}
