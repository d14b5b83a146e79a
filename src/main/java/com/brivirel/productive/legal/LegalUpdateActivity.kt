/*
 * Shows the legal updates screen inside the app theme and hands it the legal module from Koin.
 * When the screen calls navigateNext, the activity finishes, so the user leaves once the updates
 * are done.
 */
package com.brivirel.productive.legal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import app.legal2.LegalUpdatesScreen
import legal.LegalModule
import org.koin.android.ext.android.inject
import theme.ThemePreview

class LegalUpdateActivity : AppCompatActivity() {

    private val legal by inject<LegalModule>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = ComposeView(this).apply {
            setContent {
                ThemePreview { LegalUpdatesScreen(legal = legal, navigateNext = { finish() }) }
            }
        }

        setContentView(view)
    }
}
