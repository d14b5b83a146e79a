package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped hand-over of the log-in result to the onboarding start screen: the login
 * launcher stores LOGGED or BACK, the start screen reads it once and puts NONE back.
 */
class LoginCallbackViewModel : ViewModel() {

    var state: LoginState = LoginState.NONE

    enum class LoginState {
        NONE,
        LOGGED,
        BACK
    }
}
