/*
 * Opens auth_url in a Custom Tab and treats a return that brings no redirect as a cancellation.
 * onStop marks that the tab took over, and onNewIntent marks a redirect that carries data.
 * onResume then reports "Cancelled" through the companion callbacks and finishes when only the
 * first of these happened.
 */
package com.dormevan.oracle.impl.authentication

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

internal class OracleAuthLauncherActivity : Activity() {
    companion object {
        /**
         * Companion fields are shared by all instances, and each one is called on cancel or when
         * auth_url is missing.
         */
        var cancellationCallback: (() -> Unit)? = null
        var callback: AuthCallback? = null
    }

    /** The login waiting for this flow (OracleAuthenticator): its callback, or its error on cancel. */
    interface AuthCallback {
        suspend fun onAuthCallback(callbackUri: Uri)
        fun onAuthError(error: String)
    }

    private var hasRedirected = false
    private var hasStopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start: after recreation the tab is already open, so it is not
        // launched a second time.
        if (savedInstanceState == null) {
            val url = intent.getStringExtra("auth_url")
            url?.let {
                val oracleAuthTab = CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setUrlBarHidingEnabled(true)
                    .build()

                oracleAuthTab.intent.data = Uri.parse(it)
                ContextCompat.startActivity(this, oracleAuthTab.intent, oracleAuthTab.startAnimationBundle)
            } ?: run {
                cancellationCallback?.invoke()
                callback?.onAuthError("No auth_url")
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.data?.let {
            hasRedirected = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning here after the tab was left without a redirect means the user cancelled.
        if (hasStopped && !hasRedirected && !isFinishing) {
            cancellationCallback?.invoke()
            callback?.onAuthError("Cancelled")
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // This is set once the tab covers this activity, so the first onResume after onCreate does
        // not count as a cancel.
        hasStopped = true
    }
}
