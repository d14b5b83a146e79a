/*
 * Hosts the privacy banner as a Compose screen. Koin supplies the legal services, and a lazily
 * built view model ties them to an action handler bound to this activity. The composable extension
 * in PrivacyBannerContent reads state and permissionLauncher from here.
 */
package com.brivirel.productive.legal

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import app.legal3.PrivacyBannerActionHandler
import legal.LegalModule
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import pico.init.PicoTracker
import app.productive.support.PrivacyBannerViewModel
import theme.ThemePreview

class PrivacyBannerActivity : ComponentActivity(), KoinComponent {

    internal val consentRepository by inject<PicoTracker>()
    internal val settingsService by inject<LegalModule>()

    internal val state: PrivacyBannerViewModel by lazy { PrivacyBannerViewModel(settingsService, PrivacyBannerActionHandler(this)) }
    /**
     * Registered while the activity is constructed, because result launchers must be registered
     * before the activity starts. Its result is ignored.
     */
    internal val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses are swallowed while the banner is shown.
        onBackPressedDispatcher.addCallback(this) {}

        setContent {
            ThemePreview { PrivacyBannerContent() }
        }
    }
}
