package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import com.brivirel.productive.data.model.CompositeHabit

/**
 * The confirm-save dialog's callback ("confirmSaveCallbackViewModel", activity-scoped): a
 * confirmed habit and the destination id it was saved for, taken once by the habit editor.
 */
class PendingHabitViewModel(application: Application) : BaseCoroutineViewModel(application) {

    val pendingHabit = SingleEventLiveData<Pair<CompositeHabit, Int>>(false)

    fun setPendingHabit(habit: CompositeHabit, destinationId: Int) {
        pendingHabit.setValue(habit to destinationId)
    }
}
