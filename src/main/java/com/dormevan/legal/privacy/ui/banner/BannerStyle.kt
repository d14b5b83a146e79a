package com.dormevan.legal.privacy.ui.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import privacy.ui.ButtonStyle

/** Look of the privacy banner; the app copies it and overrides what its screen needs. */
data class BannerStyle(
    val titleTextStyle: TextStyle,
    val bodyTextStyle: TextStyle,
    val linkTextStyle: TextStyle,
    val acceptAllButtonTextStyle: TextStyle,
    val customizeButtonTextStyle: TextStyle,
    val acceptAllButtonStyle: ButtonStyle,
    val customizeButtonStyle: ButtonStyle,
    val backgroundColor: Color,
    val secondaryTextColor: Color,
    val accentColor: Color,
    @DrawableRes val headerImage: Int? = null,
    val headerImageTopPadding: Int = 0,
    val headerImageContentDescription: String? = null,
    val subtitleTextStyle: TextStyle? = null,
    val isFullScreen: Boolean = true,
    val contentPadding: PaddingValues = PaddingValues(24.dp),
    val showCloseButton: Boolean = true,
    val showRefuseButton: Boolean = true,
)
