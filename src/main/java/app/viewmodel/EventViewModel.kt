package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel as BaseViewModel
import app.prefs3.SingleEventLiveData as MutableStateLiveData
import app.core.ChallengePromiseState

class EventViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The payload type is Any, so observers must cast what they receive.
     */
    val events = MutableStateLiveData<ChallengePromiseState<Any>>(false)

    /** Publishes [event] to the observers of [events], from any thread. */
    fun post(event: ChallengePromiseState<Any>) {
        events.postValue(event)
    }
}
