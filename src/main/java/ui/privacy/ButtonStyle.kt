package ui.privacy

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Colours, border, shape and padding of a privacy-settings button (written from PrivacySettingsStyle, its caller). */
data class ButtonStyle(
    val containerColor: Color,
    val contentColor: Color,
    val borderStroke: BorderStroke? = null,
    val shape: Shape,
    val residualContentPadding: PaddingValues = PaddingValues(0.dp),
)
