package app.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.OracleException
import app.prefs3.SingleEventLiveData
import auth.AuthClient
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.OracleLoginActivity
import com.dormevan.oracle.OracleApi.OracleLoginAction.EmailPassword
import kotlinx.coroutines.launch

/**
 * The login screen (written from LoginFragment): e-mail and password sign in with the app's server
 * (OracleApi); a provider button signs in through its AuthClient. [from] is the screen that opened it.
 */
class LoginViewModel(
    application: Application,
    val from: String,
    private val oracleApi: OracleApi
) : AndroidViewModel(application) {
    val userNotFoundEvent = SingleEventLiveData<Unit>(false)
    val errorEvent = SingleEventLiveData<Unit>(false)
    val urlEvent = SingleEventLiveData<String>(false)
    val closeEvent = SingleEventLiveData<Unit>(false)

    fun loginWithEmail(email: String, password: String) {
        viewModelScope.launch {
            try {
                oracleApi.performLogin(EmailPassword(email, password, EmailPassword.EmailPasswordAction.AuthorizeAction))
                closeEvent.setValue(Unit)
            } catch (e: OracleException) {
                // The server refused the e-mail and password.
                userNotFoundEvent.setValue(Unit)
            } catch (e: Exception) {
                errorEvent.setValue(Unit)
            }
        }
    }

    fun loginWithClient(client: AuthClient) {
        viewModelScope.launch {
            try {
                client.login()
                closeEvent.setValue(Unit)
            } catch (e: Exception) {
                errorEvent.setValue(Unit)
            }
        }
    }

    /** The e-mail alone goes on to the web login page (the one setup named), which asks the rest. */
    fun submitEmail(email: String) {
        val page = OracleLoginActivity.url ?: return run { errorEvent.setValue(Unit) }
        urlEvent.setValue(Uri.parse(page).buildUpon().appendQueryParameter("email", email).build().toString())
    }
}
