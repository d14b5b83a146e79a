package app.viewmodel

import android.app.Application
import app.prefs3.SingleEventLiveData

/**
 * The login result card (written from LoginResultFragment): its one action closes the card back to
 * the destination the caller passed (-1: none, the fragment navigates up).
 */
class LoginResultViewModel(application: Application, private val payload: Int) : BaseViewModel<Int>(application) {
    val closeDestination = SingleEventLiveData<Int>(false)

    override fun load() = onActionClick()

    fun onActionClick() {
        closeDestination.setValue(payload)
    }
}
