/*
 * Keeps a vacation-mode preference and the pause state of habits in step, in both directions. A
 * collector started at construction watches the habit list and sets the preference to true when
 * every habit is paused, and to false when none is. When the preference key changes, the listener
 * pauses or unpauses every habit that is not one-time, then records On or Off through the
 * analytics writer. All work runs on an IO scope with a SupervisorJob, so one failed launch does
 * not cancel the others.
 */
package app.schedule.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.analytics2.CompositeHabitWriter
import app.data.challenge.HabitDataSource
import app.flow.ParserUtils
import app.habit.schedule.HabitStatsUpdater
import com.brivirel.productive.R
import com.brivirel.productive.data.model.CompositeHabit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VacationModeListener(
    context: Context,
    private val habitRepository: HabitStatsUpdater,
    private val habitSource: HabitDataSource,
    private val dailyAnalyticsHabitRepository: CompositeHabitWriter,
) : CoroutineScope by CoroutineScope(Dispatchers.IO + SupervisorJob()),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Resolved once from the application context, so the listener's key check and the collector's
     * writes use the same key string.
     */
    private val vacationModeKey = context.applicationContext.getString(R.string.preferences_vacation_mode)

    /**
     * Created on first access, which may come from either the collector coroutine or the listener.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    init {
        // Observe all habits and update vacation mode preference to match the paused state of all habits
        launch {
            (habitSource.repository.observeHabits() as Flow<List<CompositeHabit>>).collect(HabitPauseCollector(this@VacationModeListener))
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Changes to any other preference key are ignored.
        if (key != vacationModeKey) return

        launch {
            val enabled = preferences.getBoolean(vacationModeKey, false)
            val habits = habitSource.repository.getCompositeHabits()

            // Habits are paused only if at least one is still unpaused, and unpaused only if at
            // least one is paused, so a preference that already matches the habits causes no
            // updates. The list is fetched again through habitRepository before updating.
            if (enabled && habits.any { !it.isPaused() }) {
                habitRepository.habitDataSource.repository.getCompositeHabits()
                    .filter { !it.isOneTime() }
                    .forEach { habitRepository.updatePauses(it, true) }
            } else if (!enabled && habits.any { it.isPaused() }) {
                habitRepository.habitDataSource.repository.getCompositeHabits()
                    .filter { !it.isOneTime() }
                    .forEach { habitRepository.updatePauses(it, false) }
            }

            // Runs on every change of this key, even when no habit was updated.
            dailyAnalyticsHabitRepository.checkOptionalValue("Vacation Mode", if (enabled) ParserUtils.optionalOf("On") else ParserUtils.optionalOf("Off"))
        }
    }

    class HabitPauseCollector(private val listener: VacationModeListener) : FlowCollector<List<CompositeHabit>> {
        override suspend fun emit(value: List<CompositeHabit>) {
            // An empty list leaves the preference untouched rather than counting as all paused.
            if (value.isEmpty()) return

            // A mix of paused and unpaused habits matches neither branch, so the preference stays
            // as it is. commit writes synchronously on the collecting coroutine.
            if (value.all { it.isPaused() }) {
                val editor = listener.preferences.edit()
                editor.putBoolean(listener.vacationModeKey, true)
                editor.commit()
            } else if (value.none { it.isPaused() }) {
                val editor = listener.preferences.edit()
                editor.putBoolean(listener.vacationModeKey, false)
                editor.commit()
            }
        }
    }
}
