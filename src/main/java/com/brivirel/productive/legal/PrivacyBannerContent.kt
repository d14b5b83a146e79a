/*
 * Draws the privacy banner for PrivacyBannerActivity using the app's Material theme. A base style
 * maps theme typography, colours and shapes onto the banner's fields. The banner call then
 * overrides the header image and its top padding and hides the close and refuse buttons. Opening
 * settings launches the system app details page through the activity's launcher, and closing
 * finishes the activity.
 */
package com.brivirel.productive.legal

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.dormevan.legal.privacy.ui.banner.BannerStyle as PrivacyBannerStyle
import app.productive.support.PrivacyBanner
import privacy.ui.ButtonStyle

@Composable
fun PrivacyBannerActivity.PrivacyBannerContent() {
    // copy keeps every base style field and replaces only those listed here. The header padding is
    // a whole-dp Int, so a 24 dp status bar gives 74.
    PrivacyBanner(
        state = state,
        style = productiveBannerStyle().copy(
            headerImage = 2131231289,
            // Keeps the header image below the status bar.
            headerImageTopPadding = statusBarHeight() + 50,
            headerImageContentDescription = null,
            subtitleTextStyle = null,
            isFullScreen = false,
            contentPadding = PaddingValues(16.dp),
            showCloseButton = false,
            showRefuseButton = false,
        ),
        modifier = Modifier.systemBarsPadding(),
        // Only Close destinations reach this: the style shows no close or refuse button.
        onCloseClick = { finish() },
        onSettingsClick = {
            val newActivityIntent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${applicationContext.packageName}")
            )
            permissionLauncher.launch(newActivityIntent)
        },
    )
}

/**
 * Reads MaterialTheme, so it must run in composition inside the theme. Both buttons get 16 dp
 * padding and small shapes, and the customise button is transparent with underlined text.
 */
@Composable
private fun productiveBannerStyle() = PrivacyBannerStyle(
    titleTextStyle = MaterialTheme.typography.displaySmall.copy(
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
    ),
    bodyTextStyle = MaterialTheme.typography.bodyMedium.copy(
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
    ),
    linkTextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary),
    acceptAllButtonTextStyle = MaterialTheme.typography.bodyMedium,
    customizeButtonTextStyle = MaterialTheme.typography.bodyMedium.copy(textDecoration = TextDecoration.Underline),
    acceptAllButtonStyle = ButtonStyle(
        backgroundColor = ButtonDefaults.buttonColors().containerColor,
        contentColor = ButtonDefaults.buttonColors().contentColor,
        shape = MaterialTheme.shapes.small,
        contentPadding = PaddingValues(16.dp),
    ),
    customizeButtonStyle = ButtonStyle(
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onBackground,
        shape = MaterialTheme.shapes.small,
        contentPadding = PaddingValues(16.dp),
    ),
    backgroundColor = MaterialTheme.colorScheme.background,
    secondaryTextColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
    accentColor = MaterialTheme.colorScheme.primary,
)

/** Status bar height in whole dp. */
@Composable
private fun statusBarHeight(): Int = with(LocalDensity.current) {
    // Converts the top status bar inset from pixels to dp and drops the fraction: 63 px at density
    // 2.625 is 24 dp, and 25.9 dp would give 25.
    WindowInsets.statusBars.getTop(this).toDp().value.toInt()
}
