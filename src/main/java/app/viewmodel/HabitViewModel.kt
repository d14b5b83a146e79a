package app.viewmodel

import app.analytics2.CompositeHabitWriter
import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import com.brivirel.productive.data.model.ValidId
import app.habit.schedule.HabitStatsUpdater
import kotlinx.coroutines.launch

/**
 * This model is scoped to the single habit given by habitId.
 */
class HabitViewModel(
    application: Application,
    val habitRepository: HabitStatsUpdater,
    val analytics: CompositeHabitWriter,
    val habitId: ValidId
) : BaseCoroutineViewModel(application) {

    /**
     * Starts as false until something marks the model busy.
     */
    val isBusy = SingleEventLiveData<Boolean>(false)

    /** Deletes the habit and keeps its records (history). */
    fun deleteAndKeep() {
        launch {
            analytics.trackTitle("Delete")
            habitRepository.changeHandler.deleteHabit(habitId)
            isBusy.postValue(true)
        }
    }

    /** Deletes the habit together with its records. */
    fun deleteAndReset() {
        launch {
            analytics.trackTitle("Delete and Reset")
            habitRepository.changeHandler.resetHabit(habitId)
            isBusy.postValue(true)
        }
    }

    /** Keeps the habit and rebuilds its records from the current version's start. */
    fun resetHabit() {
        launch {
            analytics.trackTitle("Reset")
            habitRepository.clearHabitRecords(habitId)
            isBusy.postValue(true)
        }
    }
}
