/*
 * Base for screen view models, which implement load, may override onReady, and publish state and
 * UI events through single-event live data.
 */
package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData

abstract class BaseViewModel<A>(application: Application) : BaseCoroutineViewModel(application) {
    val state = SingleEventLiveData<A>(false)
    val events = SingleEventLiveData<ActionStateViewModel.UiEvent>(false)

    open fun onReady() {
    }

    abstract fun load()
}
