package com.dormevan.oracle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * The web account login: shows the server's login page in a WebView, whose `myapp://` links
 * [OracleWebViewClient] turns into sign-ins through [oracleApi]; finishes RESULT_OK once signed in.
 * Written from its callers (the settings list, the onboarding start, OracleWebViewClient,
 * OracleLoginCallback).
 */
class OracleLoginActivity : AppCompatActivity() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = OracleWebViewClient(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: url ?: DEFAULT_URL)
    }

    fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** The page could not show [message] itself (it has no setError), so it is shown here. */
    fun handleMissingResult(message: String) = showError(message)

    companion object {
        const val TAG = "OracleLoginActivity"
        private const val EXTRA_URL = "url"
        private const val DEFAULT_URL = "https://accounts.example/?bsp_id=productive_android&is_mobile_app=1"

        /** The login page, when the intent names none. */
        var url: String? = null

        /** Signs in for the page. */
        var oracleApi: OracleApi? = null

        /** The name the onboarding start gives [oracleApi]. */
        var oracleManager: OracleApi?
            get() = oracleApi
            set(value) {
                oracleApi = value
            }

        fun createIntent(context: Context, url: String, oracleApi: OracleApi): Intent {
            this.oracleApi = oracleApi
            return Intent(context, OracleLoginActivity::class.java).putExtra(EXTRA_URL, url)
        }
    }
}
