package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs3.SingleEventLiveData
import auth.LoginServiceStandIn
import com.brivirel.platforms.auth.data.remote.request.ForgotPasswordRequest
import kotlinx.coroutines.launch

/**
 * The forgot-password screen (written from ForgotPasswordFragment): the e-mail goes to the old login
 * server as a ForgotPasswordRequest; [resetSent] then carries the e-mail, [error] any failure.
 */
class ForgotPasswordViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData(false)
    val resetSent = SingleEventLiveData<String>(false)
    val error = SingleEventLiveData<Throwable>(false)
    val close = SingleEventLiveData<Unit>(false)

    fun onSubmitClick(email: String) {
        loading.value = true
        viewModelScope.launch {
            try {
                LoginServiceStandIn.forgotPassword(ForgotPasswordRequest(email))
                resetSent.setValue(email)
            } catch (e: Exception) {
                error.setValue(e)
            } finally {
                loading.value = false
            }
        }
    }
}
