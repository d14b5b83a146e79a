package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData

/**
 * Holds only loadingState and starts no work of its own.
 */
class LoadingViewModel(
    application: Application
) : BaseCoroutineViewModel(application) {

    val loadingState = SingleEventLiveData<ChallengePromiseState<Any>>(startSubscribed = false)

}
