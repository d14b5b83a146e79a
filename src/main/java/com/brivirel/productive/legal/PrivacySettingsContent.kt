/*
 * Lays out the privacy settings page for PrivacySettingsActivity, with a top bar above the
 * settings screen, both styled from the Material theme. Back, Done and the screen's navigateAway
 * all finish the activity. Links open in whatever app handles a view intent.
 */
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
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsStyle
import privacy.settings.ui.PrivacySettingsScreen
import privacy.settings.ui.SettingsTopBar
import ui.privacy.ButtonStyle

@Composable
fun PrivacySettingsActivity.PrivacySettingsContent() {
    // systemBarsPadding on the column keeps both the top bar and the settings screen clear of the
    // status and navigation bars.
    Column(modifier = Modifier.systemBarsPadding()) {
        SettingsTopBar(
            modifier = Modifier,
            onBackClicked = {
                finish()
            },
            onDoneClicked = {
                finish()
            }
        )
        // openUrl ignores its second argument and turns the URL string into a Uri. startActivity
        // throws if no installed app can view it.
        PrivacySettingsScreen(
            viewModel = state,
            style = productiveSettingsStyle(),
            navigateAway = { finish() },
            openUrl = { url, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
            },
        )
    }
}

/**
 * Text uses onSurface, except links in primary and accept all in the button content colour. The
 * divider is onBackground at 12% alpha.
 */
@Composable
private fun productiveSettingsStyle() = PrivacySettingsStyle(
    privacyCopyTextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
    categoryNameTextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
    categoryDescriptionTextStyle = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurface),
    trackerNameTextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
    acceptAllButtonTextStyle = MaterialTheme.typography.bodyMedium.copy(
        color = ButtonDefaults.buttonColors().contentColor,
    ),
    declineAllButtonTextStyle = MaterialTheme.typography.bodyMedium,
    linkTextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary),
    acceptAllButtonStyle = settingsButtonStyle(),
    declineAllButtonStyle = settingsButtonStyle(),
    categorySectionBackgroundShape = MaterialTheme.shapes.small,
    switchColors = SwitchDefaults.colors(),
    categorySectionBackgroundColor = MaterialTheme.colorScheme.surface,
    categorySectionDividerColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.12f),
    categorySectionSpacing = 16.dp,
    categorySectionHorizontalPadding = 16.dp,
)

/**
 * Shared by the accept all and decline all buttons, so both look the same. Because it reads
 * ButtonDefaults and MaterialTheme, it can only be called from composition.
 */
@Composable
private fun settingsButtonStyle() = ButtonStyle(
    containerColor = ButtonDefaults.buttonColors().containerColor,
    contentColor = ButtonDefaults.buttonColors().contentColor,
    shape = MaterialTheme.shapes.small,
    residualContentPadding = PaddingValues(16.dp),
)
