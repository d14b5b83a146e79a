/*
 * Drives three login screens under Robolectric: the login form signing in against the local
 * server, the result card setting LOGGED, and forgot password recording reset requests. Each test
 * shows a fragment on its own and gives its view a fresh NavController, then idles the main looper
 * so posted work runs before the assertions. JUnit builds a new instance for each test, so each
 * test gets its own Backend, stopped afterwards along with Koin.
 */
package paying

import android.os.Looper
import app.auth.OracleAuthenticationDataStoreImpl
import app.auth.OracleAuthenticator
import app.di2.ActionLogger
import app.viewmodel.LoginCallbackViewModel
import androidx.navigation.NavController
import androidx.navigation.Navigation
import auth.LoginServiceStandIn
import com.brivirel.productive.today.pressKeyboardAction
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.forgotPassword.ForgotPasswordFragment
import com.brivirel.productive.ui.screens.forgotPassword.ForgotPasswordFragmentArgs
import com.brivirel.productive.R
import com.brivirel.productive.create.show
import com.brivirel.productive.ui.screens.login.LoginFragment
import com.brivirel.productive.ui.screens.login.LoginFragmentArgs
import com.brivirel.productive.ui.screens.login.LoginResultFragment
import com.brivirel.productive.ui.screens.login.LoginResultFragmentArgs
import com.dormevan.oracle.OracleApi
import com.google.android.material.textfield.TextInputLayout
import com.dormevan.oracle.models.IdentityToken
import com.dormevan.oracle.models.OracleHttpRequestMethod
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import results.Result

/** The login screen signs in against the local server; the result card hands LOGGED back; forgot password sends its request. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    @OptIn(KoinInternalApi::class)
    @Test
    fun theLoginScreenSignsInWithEmailAndPassword() {
        val store = OracleAuthenticationDataStoreImpl(backend.app.getSharedPreferences(OracleAuthenticationDataStoreImpl.PREFS_NAME, 0))
        // Built on the backend's service and on the store that receives the setup's identity token
        // below, with an ActionLogger on Koin's root scope.
        val authenticator = OracleAuthenticator(backend.app, backend.service, store, GlobalContext.get().get(),
            ActionLogger(GlobalContext.get().scopeRegistry.rootScope), null)
        runBlocking { // the anonymous identity that setup hands out
            // The cast fails the test with a ClassCastException if setup returns anything but a
            // success.
            val setup = backend.service.execute("v2/users/setup", OracleHttpRequestMethod.GET) as Result.Success
            // Reads me.authentication_response.identity_token from the setup JSON; getJSONObject
            // and getString throw if any key is missing.
            store.storeIdentityToken(IdentityToken.parse(JSONObject(setup.value).getJSONObject("me")
                .getJSONObject("authentication_response").getString("identity_token")))
        }
        // Registers the account on the local server so that these credentials can sign in;
        // signedIn is checked at the end.
        backend.server.accounts["ann@example.com"] = "secret"
        // The graph's view model on this authenticator, which talks to this test's own server.
        loadKoinModules(module { single<OracleApi> { authenticator } })

        val fragment = show(LoginFragment(), LoginFragmentArgs("settings").toBundle())
        val view = fragment.requireView()
        // A plain NavController on the view lets navigation lookups inside the fragment find a
        // controller instead of throwing.
        Navigation.setViewNavController(view, NavController(fragment.requireContext()))
        // The fields sit in their input layouts, one below the other, above the login button.
        val email = view.findViewById<TextInputLayout>(R.id.emailLayout)!!
        val password = view.findViewById<TextInputLayout>(R.id.passwordLayout)!!
        // Each layout must wrap the expected EditText, matched by id.
        assertEquals(listOf(R.id.emailInput, R.id.passwordInput), listOf(email.editText?.id, password.editText?.id))
        // Vertical order with no overlap: email, then password, then the login button.
        assertTrue(email.bottom <= password.top && password.bottom <= view.findViewById<android.view.View>(R.id.secondaryButton)!!.top)
        view.findViewById<android.widget.EditText>(R.id.emailInput)!!.setText("ann@example.com")
        val typed = view.findViewById<android.widget.EditText>(R.id.passwordInput)!!.apply { setText("secret") }
        // The password shows masked.
        assertEquals("\u2022".repeat(6), typed.layout.text.toString())
        // secondaryButton is the login button, the one the order check above places under both
        // fields.
        view.findViewById<android.view.View>(R.id.secondaryButton)!!.performClick()
        // Advances the main looper 50 ms on each poll so the sign-in's posted work runs, until the
        // server has recorded a signed-in email.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); backend.server.signedIn != null }

        // The server saw the typed address, not some other account.
        assertEquals("ann@example.com", backend.server.signedIn)
    }

    @Test
    fun theResultCardHandsLoggedBack() {
        // The same string fills all three text arguments; the first argument is the splash
        // destination's id.
        val args = LoginResultFragmentArgs(R.id.splashFragment, R.drawable.ic_check, R.string.got_it, R.string.got_it, R.string.got_it)
        val fragment = show(LoginResultFragment(), args.toBundle())
        // The result fragment shows as a dialog, so its views are found on the dialog and the
        // NavController goes on its window's decor view.
        val dialog = fragment.requireDialog()
        Navigation.setViewNavController(dialog.window!!.decorView, NavController(fragment.requireContext()))

        val icon = dialog.findViewById<android.view.View>(R.id.id_7f0a01f9)!!
        val message = dialog.findViewById<android.view.View>(R.id.id_7f0a0406)!!
        assertTrue(icon.bottom <= message.top && message.bottom <= dialog.findViewById<android.view.View>(R.id.id_7f0a02ff)!!.top) // the card's icon, texts and button stand apart
        // Taps the bottom view of the card, the one the order check just placed under the texts.
        dialog.findViewById<android.view.View>(R.id.id_7f0a02ff)!!.performClick()
        // Runs the click's posted work before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginCallbackViewModel.LoginState.LOGGED, fragment.loginCallbackViewModel.state)
    }

    @Test
    fun forgotPasswordSendsTheResetRequest() {
        // The argument is the address the first reset request carries.
        val fragment = show(ForgotPasswordFragment(), ForgotPasswordFragmentArgs("ann@example.com").toBundle())
        Navigation.setViewNavController(fragment.requireView(), NavController(fragment.requireContext()))

        val email = fragment.requireView().findViewById<TextInputLayout>(R.id.email_input_layout)!!
        val send = fragment.requireView().findViewById<android.view.View>(R.id.send_button)!!
        assertTrue(email.editText?.id == R.id.email_edit_text && email.bottom <= send.top) // the field in its layout, the button below
        send.performClick()
        // Lets the click's work reach LoginServiceStandIn before its list is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("ann@example.com"), LoginServiceStandIn.resetRequests)
        // The keyboard's action key is the e-mail's Done, which sends it as the button does.
        email.editText!!.setText("bob@example.com")
        // The new text replaces the argument, so the second request carries the new address.
        pressKeyboardAction(email.editText!!)
        // Requests are appended: the first one stays and the second follows it.
        assertEquals(listOf("ann@example.com", "bob@example.com"), LoginServiceStandIn.resetRequests)
    }
}
