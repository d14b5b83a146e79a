package app.viewmodel

import android.app.Application

class ActionStateViewModel(
    application: Application
) : BaseViewModel(application) {

    val events = SingleLiveEvent<UiEvent>(true)

    /**
     * Any event type implementing this can be sent through events, which is created with true.
     */
    interface UiEvent
}
