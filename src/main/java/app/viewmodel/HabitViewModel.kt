package app.viewmodel

import app.analytics2.CompositeHabitWriter
import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import com.brivirel.productive.data.model.ValidId
import app.habit.schedule.HabitStatsUpdater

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
    val isBusy = SingleEventLiveData(false)
}
