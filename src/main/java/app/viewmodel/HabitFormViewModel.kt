/*
 * Exposes separate single-event live data for loading state and for results to the habit form.
 */
package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData

class HabitFormViewModel(application: Application) : BaseCoroutineViewModel(application) {
    val loadingState = SingleEventLiveData<Any>(false)

    val resultState = SingleEventLiveData<Any>(false)
}
