package com.dormevan.forceupdater.internal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ForceUpdateScreen

/**
 * Displays the update screen to the user. When the update is forced, the screen offers no way to
 * dismiss it; otherwise the user can either update the app or dismiss the screen.
 */
internal class ForceUpdateActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as false, so the screen stays dismissible unless the caller sets
        // this key to true.
        val isForceUpdate = intent.getBooleanExtra("key-is-update-forced", false)

        setContent {
            val onDismissClick: (() -> Unit)? = { finish() }
            ForceUpdateScreen(
                null,
                // A forced update cannot be dismissed.
                if (isForceUpdate) null else onDismissClick,
                { launchPlayStore() },
            )
        }
    }

    private fun launchPlayStore() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }
}
