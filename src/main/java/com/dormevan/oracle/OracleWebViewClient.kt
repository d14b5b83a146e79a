package com.dormevan.oracle

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.auth.OracleException
import app.oracle.OracleLoginCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

class OracleWebViewClient(private val activity: OracleLoginActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val uri = request.url

        // Returning false hands the load back to the WebView, while true tells it this client has
        // consumed the URL.
        if (uri.scheme != "myapp") {
            // Let external URLs load normally
            return false
        }

        if (uri.host == "close") {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
            return true
        }

        // Handle login callback with action
        val action = when (uri.host) {
            "google" -> {
                OracleApi.OracleLoginAction.GoogleLogin
            }
            "emailpassword" -> {
                val email = uri.getQueryParameter("email")
                val password = uri.getQueryParameter("password")
                // If email or password is missing, the branch yields null, which falls to the run
                // block below and reports the same error as an unknown host.
                if (email != null && password != null) {
                    OracleApi.OracleLoginAction.EmailPassword(
                        email,
                        password,
                        OracleApi.OracleLoginAction.EmailPassword.EmailPasswordAction.AuthorizeAction
                    )
                } else {
                    null
                }
            }
            "emailpassword-register" -> {
                val email = uri.getQueryParameter("email")
                val password = uri.getQueryParameter("password")
                // The name is optional; without it the registration still proceeds with
                // Register(null).
                val name = uri.getQueryParameter("name")
                if (email != null && password != null) {
                    OracleApi.OracleLoginAction.EmailPassword(
                        email,
                        password,
                        OracleApi.OracleLoginAction.EmailPassword.EmailPasswordAction.Register(
                            name
                        )
                    )
                } else {
                    null
                }
            }
            "apple" -> {
                OracleApi.OracleLoginAction.AppleLogin
            }
            else -> {
                activity.showError("Invalid callback URL format")
                // This return leaves shouldOverrideUrlLoading directly, so an unknown host never
                // reaches the login coroutine below.
                return true
            }
        } ?: run {
            activity.showError("Invalid callback URL format")
            return true
        }

        // Perform login using the action
        activity.lifecycleScope.launch {
            // The login runs in the activity's lifecycle scope, so this method returns true before
            // the login completes, and the coroutine is cancelled if the activity is destroyed.
            try {
                OracleLoginActivity.oracleApi?.performLogin(action)

                // This is reached only when performLogin returns without throwing.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } catch (e: OracleException.NetworkException) {
                val message = e.message ?: "Authentication failed"
                // The message is quoted and escaped as a JavaScript string literal
                activity.webView.evaluateJavascript(
                    "setError(${JSONObject.quote(message)});",
                    OracleLoginCallback(activity, message)
                )
            } catch (e: OracleException.ConfigurationException) {
                // Configuration errors are shown to the user before the coroutine ends.
                activity.showError("Login failed: ${e.message}")
                return@launch
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it propagates instead of being caught by the generic
                // Exception branch below and shown as a login failure.
                throw e
            } catch (e: Exception) {
                val message = "Login failed: ${e.message}"
                activity.showError(message)
            }
        }

        // Every myapp URL that gets this far is consumed, whether or not the login later succeeds.
        return true
    }
}
