package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.MutableStateLiveData
import app.core.ChallengePromiseState

class EventViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The payload type is Any, so observers must cast what they receive.
     */
    val events = MutableStateLiveData<ChallengePromiseState<Any>>(false)
}
