package app.viewmodel

import android.app.Application

/**
 * Holds the form's loading and result events, both created with false.
 */
class HabitFormViewModel(application: Application) : BaseViewModel(application) {
    val loadingState = SingleLiveEvent<Any>(false)

    val resultState = SingleLiveEvent<Any>(false)
}
