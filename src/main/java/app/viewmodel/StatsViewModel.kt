package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.habit.schedule.HabitEditor

class StatsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Null means no customization is waiting to be delivered.
     */
    var pendingResult: HabitEditor.Customization? = null
    val state = MutableLiveData<HabitEditor.Customization>()
    val navigationEvents = MutableLiveData<String>()

    val closeEvents = MutableLiveData<Pair<Int, Int>>()
    val expandedEvents = MutableLiveData<Int>()
    val expaningEvents = MutableStateLiveData<Pair<Int, Int>>(false)

    val progressState = MutableStateLiveData<Int>(false)
}
