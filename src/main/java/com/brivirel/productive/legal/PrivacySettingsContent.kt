package com.brivirel.productive.legal

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.dormevan.legal.privacy.ui.settings.b as PrivacySettingsStyle
import privacy.settings.ui.PrivacySettingsScreen
import privacy.settings.ui.SettingsTopBar
import privacy.ui.ButtonStyle

/**
 * Extension on the activity so it can read the internal state and call finish and startActivity.
 */
@Composable
fun PrivacySettingsActivity.PrivacySettingsContent() {
    // System bar padding on the column keeps both the top bar and the screen clear of the status
    // and navigation bars.
    Column(modifier = Modifier.systemBarsPadding()) {
        // Back and close both finish the activity.
        SettingsTopBar(
            title = null,
            onBackClick = {
                finish()
            },
            onCloseClick = {
                finish()
            }
        )
        // Links open in whatever app handles ACTION_VIEW for the URI. startActivity throws if no
        // app does.
        PrivacySettingsScreen(
            state = state,
            style = productiveSettingsStyle(),
            onLinkClicked = { url ->
                startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
            },
        )
    }
}

/**
 * Every text style takes its colour and type from the current MaterialTheme, so this must be
 * called inside the theme wrapper.
 */
@Composable
private fun productiveSettingsStyle() = PrivacySettingsStyle(
    titleTextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
    sectionTitleTextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
    descriptionTextStyle = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurface),
    toggleTitleTextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
    primaryButtonTextStyle = MaterialTheme.typography.bodyMedium.copy(
        color = ButtonDefaults.buttonColors().contentColor,
    ),
    primaryButtonStyle = settingsButtonStyle(),
    bodyTextStyle = MaterialTheme.typography.bodyMedium,
    linkTextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary),
    secondaryButtonTextStyle = MaterialTheme.typography.bodyMedium,
    footerTextStyle = MaterialTheme.typography.bodySmall,
    captionTextStyle = MaterialTheme.typography.bodySmall,
    footerLinkTextStyle = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.primary),
    tertiaryButtonTextStyle = MaterialTheme.typography.bodyMedium,
    secondaryButtonStyle = settingsButtonStyle(),
    tertiaryButtonStyle = settingsButtonStyle(),
    cardShape = MaterialTheme.shapes.small,
    switchColors = SwitchDefaults.colors(),
    backgroundColor = MaterialTheme.colorScheme.background,
    accentColor = MaterialTheme.colorScheme.primary,
    cardColor = MaterialTheme.colorScheme.surface,
    dividerColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.12f),
    horizontalPadding = 16.dp,
    verticalPadding = 16.dp,
    itemSpacing = 16.dp,
)

/**
 * Primary, secondary and tertiary buttons all share this style, so changing it here restyles every
 * settings button.
 */
@Composable
private fun settingsButtonStyle() = ButtonStyle(
    backgroundColor = ButtonDefaults.buttonColors().containerColor,
    contentColor = ButtonDefaults.buttonColors().contentColor,
    shape = MaterialTheme.shapes.small,
    contentPadding = PaddingValues(16.dp),
)
