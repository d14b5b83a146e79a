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

    val loadingState = SingleEventLiveData<Unit>(false)

    /** Tells the habit details screen (the observer of loadingState) to clear the habit's history. */
    fun clearHistory() {
        loadingState.setValue(Unit)
    }

}
