package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import org.threeten.bp.LocalDate

/**
 * The date picker's callback ("datePickerCallbackViewModel", activity-scoped): the picker posts
 * the chosen date to data once, and the editor screen that opened it takes it.
 */
class DateViewModel2(application: Application) : BaseCoroutineViewModel(application) {

    val data = SingleEventLiveData<LocalDate>(false)
}
