/*
 * Exposes two independent one-shot Int channels, firstCounter and secondCounter, with no logic of
 * its own.
 */
package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData

class CounterViewModel(application: Application) : BaseCoroutineViewModel(application) {

    val firstCounter = SingleEventLiveData<Int>(false)
    val secondCounter = SingleEventLiveData<Int>(false)
}
