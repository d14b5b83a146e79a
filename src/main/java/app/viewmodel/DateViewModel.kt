/*
 * Passes a LocalDate to observers as a one-shot event through dateState, with no other state.
 */
package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import org.threeten.bp.LocalDate

class DateViewModel(application: Application) : BaseCoroutineViewModel(application) {

    val dateState = SingleEventLiveData<LocalDate>(false)
}
