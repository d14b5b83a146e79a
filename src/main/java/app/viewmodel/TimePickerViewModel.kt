/*
 * View model whose only content is a RequestState holding a TimeModel.
 */
package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import app.request.RequestState

class TimePickerViewModel(application: Application) : BaseCoroutineViewModel(application) {

    val timeState = RequestState<TimeModel>()

}
