package com.dormevan.oracle.impl.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.auth.OracleAuthenticator
import kotlinx.coroutines.runBlocking

internal class OracleCallbackActivity : Activity() {
    companion object {
        var authManager: OracleAuthenticator? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleCallback()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent makes handleCallback read the new URI instead of the one that
        // created the activity.
        setIntent(intent)
        handleCallback()
    }

    private fun handleCallback() {
        // A missing URI or a missing authManager ends with RESULT_CANCELED.
        val uri = intent.data
        uri?.let {
            authManager?.let {
                // The callback is handled off the main thread, blocking until it completes.
                Thread {
                    // A failed callback has already failed the waiting login, which handles it; here
                    // it ends the activity with RESULT_CANCELED instead of ending the app.
                    runCatching {
                        runBlocking {
                            (authManager as OracleAuthenticator).handleCallback(uri)
                        }
                    }.onFailure { setResult(Activity.RESULT_CANCELED) }
                    // finish is called from the worker thread only after handleCallback returns.
                    finish()
                }.start()
            } ?: run {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        } ?: run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
