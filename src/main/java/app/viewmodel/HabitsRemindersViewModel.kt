package app.viewmodel

import android.app.Application
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeHolderX
import app.nav.NavDirections
import app.paywall.PaywallLauncher
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import app.schedule.ui.OnboardingStore
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.reminders.habits.HabitsRemindersSchedulerWorker
import com.dormevan.oracle.OracleApi
import app.core.ChallengePromiseState
import org.threeten.bp.LocalTime
import timber.log.Timber
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import com.brivirel.productive.DefaultApp
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.ui.screens.reminders.ReminderItem
import com.brivirel.productive.ui.screens.reminders.ReminderViewHolderAdapter
import com.brivirel.productive.ui.screens.reminders.ReminderTextItem
import com.brivirel.productive.ui.screens.time_picker.HabitsReminderTimeModel
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import app.habits.dates.DateLabelFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.reminders2.ReminderTextFactory
import repository.ReminderUseCase
import app.resources2.getStringRes

class HabitsRemindersViewModel(
    application: Application,
    private val preferences: PreferenceStore,
    onboardingStore: OnboardingStore,
    val challengeMapping: ChallengeHolderX,
    private val subsNavigator: PaywallLauncher,
    private val analytics: CompositeHabitWriter,
    private val oracle: OracleApi
) : BaseCoroutineViewModel(application) {

    val loadingState = SingleEventLiveData<Boolean>(false)

    val dataState = SingleEventLiveData<ChallengePromiseState<Any>>(false)


    /**
     * Navigation is delivered once to the observer together with its options.
     */
    val navDirectionsPayload = SingleEventLiveData<Pair<NavDirections, NavOptions>>(false)


    /**
     * Every navigation from here removes the reminders screen from the back stack, so Back does
     * not return to it.
     */
    fun navigateTo(directions: NavDirections) {

        val options = navOptions {

            popUpTo(R.id.habits_reminders) {

               inclusive = true
            }
        }

        navDirectionsPayload.setValue(directions to options)
    }



    fun scheduleReminders(
        reminderType: ReminderType,
        time: LocalTime,
        context: String,
        location: String
    ) {

        challengeMapping.challenge.setTime(reminderType, time)

        val scheduleRequest = OneTimeWorkRequest.Builder(
            HabitsRemindersSchedulerWorker::class.java
        )
            .build()

        // The worker is enqueued without input data and runs in the background, independent of
        // this view model.
        WorkManager.getInstance(getApplication<Application>()).enqueue(scheduleRequest)

        Timber.tag("HabitsReminders").d("Run reminders scheduler worker")

        // Quarter-hour times are reported as "HH:mm", any other time as "other"
        val timeName = if (time.minute % 15 == 0) {
            // E.g. 9:45 is reported as "09:45", while 9:50 is reported as "other".
            time.hour.toString().padStart(2, '0') + ":" + time.minute.toString().padStart(2, '0')
        } else {
            "other"
        }
        analytics.trackReminderTime(timeName)
    }




}
