package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData

class ActionStateViewModel(
    application: Application
) : BaseCoroutineViewModel(application) {

    val events = SingleEventLiveData<UiEvent>(true)

    /** Publishes the result a proposal dialog was closed with. */
    fun setUiEvent(event: UiEvent) {
        events.setValue(event)
    }

    /**
     * Any event type implementing this can be sent through events, which is created with true.
     */
    interface UiEvent
}
