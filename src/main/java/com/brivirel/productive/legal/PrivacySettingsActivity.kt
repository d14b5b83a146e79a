package com.brivirel.productive.legal

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.providers.ServiceFactory
import legal.LegalModule
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import pico.init.PicoTracker
import privacy.settings.ui.PrivacySettingsViewModel
import theme.ThemePreview

class PrivacySettingsActivity : ComponentActivity(), KoinComponent {

    private val consentRepository by inject<PicoTracker>()
    private val settingsService by inject<LegalModule>()

    /**
     * Built on first read during composition, once this activity exists, because the factory takes
     * the activity as its argument.
     */
    internal val state: PrivacySettingsViewModel by lazy { ServiceFactory(this).create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ThemePreview { PrivacySettingsContent() }
        }
    }
}
