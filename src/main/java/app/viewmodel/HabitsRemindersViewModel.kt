/*
 * Holds two reminder view models. HabitsRemindersViewModel serves the onboarding reminder steps:
 * it reports sign-in state and routes navigation as one-off directions that remove this screen
 * from the back stack. It schedules a reminder by writing its time, enqueueing the scheduler
 * worker and reporting the time. HabitsRemindersViewModel2 backs the reminders settings list: it
 * maps stored reminders to sorted rows framed by two text rows. On a time change or a switch, it
 * writes to ReminderUseCase and then enqueues the same worker.
 */
package app.viewmodel

import android.app.Application
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeHolderX
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import com.dormevan.oracle.models.IdentityToken
import app.viewmodel.OnboardingChooseCoroutine.choose
import app.reminders2.ReminderTextFactory
import repository.ReminderUseCase
import app.resources2.getStringRes

class HabitsRemindersViewModel(
    application: Application,
    val preferences: PreferenceStore,
    onboardingStore: OnboardingStore,
    val challengeMapping: ChallengeHolderX,
    val subsNavigator: PaywallLauncher,
    val analytics: CompositeHabitWriter,
    val oracle: OracleApi
) : BaseCoroutineViewModel(application) {

    val loadingState = SingleEventLiveData<Boolean>(false)

    /** Set when the choice went straight on, without the paywall; the screen then ends its steps. */
    val resultState = SingleEventLiveData<Unit>(false)

    /** Tells the screen whether the user is signed in, which decides whether log-in is offered. */
    suspend fun handleOnboardingLogin() {
        // first() suspends until oracle.events emits; a null event or any status other than
        // Authenticated posts false.
        loadingState.setValue(oracle.events.first()?.status == IdentityToken.Status.Authenticated)
    }

    /** The welcome's last step: on to the questions, or home (see [OnboardingChooseCoroutine]). */
    fun onboardingChoice() {
        launch(Dispatchers.Main) { choose() }
    }

    /** Skipping the welcome goes straight home. */
    fun skipOnboarding() = navigateTo(ActionOnlyNavDirections(R.id.actionOnboargingStartToHome))

    /** The welcome's wake-up time becomes the plan reminder's ([OnboardingPlanReminderUpdate]). */
    fun updatePlanReminder(time: LocalTime) = launch { OnboardingPlanReminderUpdate(this@HabitsRemindersViewModel, time, null).invokeSuspend(Unit) }

    /** The welcome's reflect time becomes the summary reminder's ([OnboardingSummaryReminderUpdate]). */
    fun updateSummaryReminder(time: LocalTime) = launch { OnboardingSummaryReminderUpdate(this@HabitsRemindersViewModel, time, null).invokeSuspend(Unit) }

    val dataState = SingleEventLiveData<ChallengePromiseState<Any>>(false)


    val navDirectionsPayload = SingleEventLiveData<Pair<NavDirections, NavOptions>>(false)


    /**
     * The pair is only emitted here; the observer performs the navigation. Popping up to
     * habits_reminders inclusively removes this screen from the back stack, so Back does not
     * return to it.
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

        // The time is stored before the worker is enqueued. Each call enqueues a new, non-unique
        // one-time request, so repeated calls each run the worker.
        challengeMapping.challenge.setTime(reminderType, time)

        val scheduleRequest = OneTimeWorkRequest.Builder(
            HabitsRemindersSchedulerWorker::class.java
        )
            .build()

        WorkManager.getInstance(getApplication<Application>()).enqueue(scheduleRequest)

        Timber.tag("HabitsReminders").d("Run reminders scheduler worker")

        // Quarter-hour times are reported as "HH:mm", any other time as "other"
        val timeName = if (time.minute % 15 == 0) {
            // For example 7:30 gives "07:30" and 7:00 gives "07:00", while 7:20 gives "other"
            // since 20 % 15 is 5.
            time.hour.toString().padStart(2, '0') + ":" + time.minute.toString().padStart(2, '0')
        } else {
            "other"
        }
        analytics.trackReminderTime(timeName)
    }




}

class HabitsRemindersViewModel2(
    application: Application,
    val reminderRepository: ReminderUseCase,
    val analytics: CompositeHabitWriter,
    val labelFormatter: ReminderTextFactory,
    val timeFormatter: DateLabelFormatter
) : RemindersPageViewModel(application) {

    /**
     * Every emission of the reminders flow is mapped entity by entity and sorted with
     * ReminderItem.COMPARATOR, so the list order does not depend on the repository's order.
     */
    override fun getItemsFlow(): Flow<List<ReminderViewHolderAdapter<*>>> =
        reminderRepository.reminders().map { entities ->
            entities.asSequence().map {
                ReminderEntityMapper().map(it)
            }.sortedWith(ReminderItem.COMPARATOR).toList()
        }

    /**
     * A text row goes first and another last, so n reminder rows become n + 2 rows, with the
     * reminders at positions 1 to n.
     */
    override fun copyToArrayList(items: List<ReminderViewHolderAdapter<*>>) = arrayListOf<ReminderViewHolderAdapter<*>>().apply {
        add(0, ReminderTextItem(getApplication<DefaultApp>().getString(R.string.label_habit_reminders_text)))

        addAll(items)

        add(ReminderTextItem(getApplication<DefaultApp>().getString(R.string.label_always)))
    }

    /**
     * Only ReminderItem rows yield a time model; text rows give None. The model carries the "w1"
     * tag with the reminder's type and time.
     */
    override fun getTimeFor(item: ReminderViewHolderAdapter<*>): Option<HabitsReminderTimeModel> =
        item.toOption().flatMap {
            SwitchReminderItemFilter().filter(it)
        }.map {
            HabitsReminderTimeModel("w1", it.type, it.time)
        }

    override fun updateTime(timeModel: TimeModel) {
        launch {
            // Only HabitsReminderTimeModel, as built by getTimeFor, is handled; any other
            // TimeModel is ignored without writing anything.
            if (timeModel !is HabitsReminderTimeModel) {
                return@launch
            }

            val type = timeModel.type
            val time = timeModel.time

            reminderRepository.setTime(type, time)

            WorkManager.getInstance(getApplication<DefaultApp>())
                .enqueue(OneTimeWorkRequest.Builder(HabitsRemindersSchedulerWorker::class.java).build())
            Timber.tag("HabitsReminders").d("Run reminders scheduler worker")
        }
    }

    override fun switchReminder(item: ReminderViewHolderAdapter<*>) {
        launch {
            // Text rows are filtered out and end the coroutine without analytics or writes.
            val reminderItem = when (val option = item.toOption().flatMap { SwitchReminderItemFilter().filter(it) }) {
                is None -> return@launch
                is Some -> option.value
            }

            // This when is an expression with no else branch, so it must name every ReminderType;
            // adding a type needs a label here.
            val notificationType = when (reminderItem.type) {
                ReminderType.PLAN -> {
                    "RMDR Day Start"
                }
                ReminderType.MORNING -> {
                    "RMDR Morning"
                }
                ReminderType.AFTERNOON -> {
                    "RMDR Afternoon"
                }
                ReminderType.EVENING -> {
                    "RMDR Evening"
                }
                ReminderType.SUMMARY -> {
                    "RMDR Day End"
                }
            }

            // expanded holds the item's enabled flag (see ReminderEntityMapper); the same value is
            // reported as On or Off and then stored by setEnabled.
            val notificationState = if (reminderItem.expanded) {
                "On"
            } else {
                "Off"
            }

            analytics.trackSetName(notificationType, notificationState)

            reminderRepository.setEnabled(reminderItem.type, reminderItem.expanded)

            WorkManager.getInstance(getApplication<DefaultApp>())
                .enqueue(OneTimeWorkRequest.Builder(HabitsRemindersSchedulerWorker::class.java).build())
            Timber.tag("HabitsReminders").d("Run reminders scheduler worker")
        }
    }

    /**
     * Narrows an adapter row to Some when it is a ReminderItem, and to None for any other row
     * type.
     */
    private class SwitchReminderItemFilter {
        fun filter(item: ReminderViewHolderAdapter<*>): Option<ReminderItem> {
            return when (item) {
                is ReminderItem -> {
                    Some(item)
                }
                else -> {
                    None
                }
            }
        }
    }

    /**
     * Inner so it can reach getApplication and the two formatters. The subtitle comes from the
     * label formatter for the entity's type, and the label is the entity's time, formatted.
     */
    private inner class ReminderEntityMapper {
        fun map(entity: GeneralReminderEntity) = ReminderItem(
            time = entity.time,
            expanded = entity.enabled,
            type = entity.type,
            title = getApplication<DefaultApp>().getStringRes(entity.name),
            subtitle = labelFormatter.buildMessage(
                entity.type,
                5,
                1,
                6,
                2,
                3,
                1,
                14
            ),
            label = timeFormatter.formatTime(entity.time)
        )
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
