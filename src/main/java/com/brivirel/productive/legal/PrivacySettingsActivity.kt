package com.brivirel.productive.legal

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.legal3.PrivacySettingsActionHandler
import legal.LegalModule
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import pico.init.PicoTracker
import privacy.settings.ui.PrivacySettingsViewModel
import theme.ThemePreview

class PrivacySettingsActivity : ComponentActivity(), KoinComponent {

    internal val consentRepository by inject<PicoTracker>()
    internal val settingsService by inject<LegalModule>()

    /**
     * Built on first read during composition, once this activity exists, because the view model's
     * action handler takes the activity as its argument.
     */
    internal val state: PrivacySettingsViewModel by lazy { PrivacySettingsViewModel(settingsService, PrivacySettingsActionHandler(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ThemePreview { PrivacySettingsContent() }
        }
    }
}
