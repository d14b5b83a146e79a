/*
 * Records habit and onboarding analytics through three injected collaborators and keeps no state
 * of its own. saveHabit reads the composite habit's latest version again for each value it
 * derives, falling back to a default when there is none, and then saves a ScheduleEvent through
 * the preset store. The trackTitle, trackSetName and trackNote methods hand fixed event objects to
 * the tracker. The string-based helpers build an event name and pass it to track, which writes it
 * to the log.
 */
package app.analytics2

import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.ValidId
import events.NoteEvent
import events.ScheduleEvent
import events.SetNameEvent
import events.TitleEvent
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import arrow.core.toOption
import pico.init.PicoTracker
import stores.HabitStore
import stores.PresetStore

class CompositeHabitWriter(
    val habits: HabitStore,
    val presets: PresetStore,
    val tracker: PicoTracker
) {
    fun saveHabit(compositeHabit: CompositeHabit) {
        val habit = compositeHabit.habit

        val habitId = habit.presetId

        // False when there is no latest version; otherwise it is that version's withGoal.
        val isNumerical = when (val opt = compositeHabit.getLatestVersion().map { it.withGoal }) {
            is None -> false
            is Some -> opt.value
        }

        // Only a ValidId preset id is unwrapped; any other kind of id gives None.
        val presetId = if (habitId is ValidId) Some(habitId.v) else None

        // The name is read from the habit, not the version; the latest version only decides
        // whether it is used or replaced by "D".
        val name = when (val opt = compositeHabit.getLatestVersion().map { habit.name.v }) {
            is None -> "D"
            is Some -> opt.value
        }

        // False both when there is no latest version and when the habit has no reminder.
        val enabledReminders =
            when (val opt = compositeHabit.getLatestVersion().flatMap { compositeHabit.reminders.firstOrNull().toOption() }.map { it.enabled }) {
                is None -> false
                is Some -> opt.value
            }

        // Unlike enabledReminders, this does not depend on a latest version existing.
        val hasReminders = compositeHabit.reminders.isNotEmpty()

        // True only when a latest version exists and the habit's presetId is a ValidId.
        val presetColor: Boolean = when (val opt = compositeHabit.getLatestVersion().map { habitId is ValidId }) {
            is None -> false
            is Some -> opt.value
        }

        val isStatus = when (val opt = compositeHabit.getLatestVersion().map { it.withFiniteGoal }) {
            is None -> false
            is Some -> opt.value
        }
        // Example: a version with withFiniteGoal true and finiteType X gives X; withFiniteGoal
        // false or no version gives DATE.
        val policy =
            if (isStatus) {
                when (val opt = compositeHabit.getLatestVersion().map { it.finiteType }) {
                    is None -> FiniteGoalType.DATE
                    is Some -> opt.value
                }
            } else {
                FiniteGoalType.DATE
            }

        presets.store.save(ScheduleEvent(3))
    }

    fun trackTitle(newTitle: String?) {
        tracker.track(
            TitleEvent(3),
        )
    }

    fun trackSetName(name: String, analyticsAreaName: String?) {
        tracker.track(
            SetNameEvent(3)
        )
    }

    fun trackNote(text: String?) {
        tracker.track(
            NoteEvent(3)
        )
    }

    fun checkOptionalValue(s: String?, newValueOpt: Outcome<String>) {
        // None returns at once; Some only unwraps its value.
        when (newValueOpt) {
            is None -> return
            is Some -> {
                val newValue = newValueOpt.value
            }
        }
    }

    fun checkEmptyValue(s: String?) {
        // Passing None makes this return straight away, whatever s holds.
        checkOptionalValue(s, None)
    }

    /**
     * The onboarding screens report each step under its analytics name ("OB screen 1 First Step"
     * ...); the analytics back end is a stand-in, so the name goes to the log.
     */
    fun track(name: String) {
        // Every string-based helper below ends here, logging at debug level under the "Analytics"
        // tag.
        timber.log.Timber.tag("Analytics").d(name)
    }

    fun trackScreen(name: String) = track(name)

    fun logEvent(name: String) = track(name)

    /**
     * Example: presetId "abc" logs "OB Habit Choice abc".
     */
    fun trackHabitChoice(presetId: String) = track("OB Habit Choice $presetId")

    fun trackReminderTime(time: String) = track("OB Reminder Time $time")

    /** The suggestion screen's answers to a missed-challenge or invite suggestion (Positive/NegativeSuggestionAction). */
    fun trackOpenChallenge() = track("Challenge Open")

    /**
     * Example: presetId 42 and day 3 log "Challenge Status 42 3".
     */
    fun trackChallengeStatus(presetId: Long, day: Int) = track("Challenge Status $presetId $day")

    /**
     * When source is None, the name ends in a trailing space after "Declined".
     */
    fun trackDeclined(source: Outcome<String>) = track("Challenge Invite Declined ${source.getOrNull() ?: ""}")
}
