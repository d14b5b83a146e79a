package app.viewmodel

import android.app.Application
import base.BaseViewModel
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import state.RequestState

class TimePickerViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the chosen TimeModel; nothing in this class writes to it.
     */
    val timeState = RequestState<TimeModel>()

}
