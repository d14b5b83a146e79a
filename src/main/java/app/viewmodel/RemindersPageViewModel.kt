package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import arrow.core.Option
import com.brivirel.productive.ui.screens.reminders.ReminderViewHolderAdapter
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * One page of the reminders screen (habits or challenges): its rows, the time picker request for a
 * tapped row, and the switch and time changes the page passes on. Written from its callers
 * (RemindersPageFragment, the two page view models, ReminderChangeTimeAction = changeTime's frame).
 */
abstract class RemindersPageViewModel(application: Application) : BaseCoroutineViewModel(application) {

    @JvmField
    val timeLiveData = SingleEventLiveData<TimeModel>(false)

    abstract fun getItemsFlow(): Flow<List<ReminderViewHolderAdapter<*>>>

    abstract fun copyToArrayList(items: List<ReminderViewHolderAdapter<*>>): ArrayList<ReminderViewHolderAdapter<*>>

    abstract fun getTimeFor(item: ReminderViewHolderAdapter<*>): Option<TimeModel>

    abstract fun updateTime(timeModel: TimeModel)

    abstract fun switchReminder(item: ReminderViewHolderAdapter<*>)

    fun observeItems(): Flow<List<ReminderViewHolderAdapter<*>>> = getItemsFlow().map { copyToArrayList(it) }

    fun getTimeLiveData(): LiveData<TimeModel> = timeLiveData

    fun changeTime(reminder: ReminderViewHolderAdapter<*>) {
        launch {
            getTimeFor(reminder).onSome { timeLiveData.postValue(it) }
        }
    }

    fun selectTime(timeModel: TimeModel) = updateTime(timeModel)
}
