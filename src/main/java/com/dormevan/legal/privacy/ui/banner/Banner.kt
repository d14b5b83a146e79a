package com.dormevan.legal.privacy.ui.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivirel.productive.R
import privacy.ui.ButtonStyle

/**
 * The privacy consent banner: title, explanation, a link to the privacy notice, "accept all" and
 * "customize" buttons, and (if the style allows) refuse and close buttons. Buttons are disabled
 * while [loading].
 */
@Composable
fun banner(
    modifier: Modifier,
    style: BannerStyle,
    loading: Boolean,
    onAcceptAll: () -> Unit,
    onReject: () -> Unit,
    onCustomize: () -> Unit,
    onAccept: () -> Unit,
    onPrivacyPolicyClick: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    val sizeModifier = if (style.isFullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth()
    Box(modifier = modifier.then(sizeModifier).background(style.backgroundColor)) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(style.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            style.headerImage?.let { image ->
                Image(
                    painter = painterResource(image),
                    contentDescription = style.headerImageContentDescription,
                    modifier = Modifier.padding(top = style.headerImageTopPadding.dp),
                )
            }
            Text(stringResource(R.string.privacy_banner_title), style = style.titleTextStyle)
            style.subtitleTextStyle?.let { Text(stringResource(R.string.privacy_banner_subtitle), style = it) }
            Text(stringResource(R.string.privacy_banner_body), style = style.bodyTextStyle)
            TextButton(onClick = onPrivacyPolicyClick, enabled = !loading) {
                Text(stringResource(R.string.privacy_banner_privacy_policy), style = style.linkTextStyle)
            }
            StyledButton(style.acceptAllButtonStyle, !loading, onAcceptAll) {
                Text(stringResource(R.string.privacy_banner_accept_all), style = style.acceptAllButtonTextStyle)
            }
            StyledButton(style.customizeButtonStyle, !loading, onCustomize) {
                Text(stringResource(R.string.privacy_banner_customize), style = style.customizeButtonTextStyle)
            }
            if (style.showRefuseButton) {
                StyledButton(style.customizeButtonStyle, !loading, onReject) {
                    Text(stringResource(R.string.privacy_banner_refuse), style = style.customizeButtonTextStyle)
                }
            }
            if (loading) {
                CircularProgressIndicator(color = style.accentColor)
            }
        }
        if (style.showCloseButton) {
            TextButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                Text(stringResource(R.string.privacy_banner_close), color = style.secondaryTextColor)
            }
        }
    }
}

@Composable
private fun StyledButton(buttonStyle: ButtonStyle, enabled: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        shape = buttonStyle.shape,
        colors = ButtonDefaults.buttonColors(containerColor = buttonStyle.backgroundColor, contentColor = buttonStyle.contentColor),
        contentPadding = buttonStyle.contentPadding,
    ) { content() }
}
