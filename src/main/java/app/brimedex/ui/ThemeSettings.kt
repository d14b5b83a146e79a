package app.brimedex.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The menu's text styles (longer titles take the smaller ones) and its text colour. Written from its callers. */
data class ThemeSettings(
    val font: TextStyle,
    val fontMultiline: TextStyle,
    val fontOneline: TextStyle,
    val secondaryColor: Color,
)

val LocalThemeSettings = staticCompositionLocalOf {
    ThemeSettings(
        font = TextStyle(fontSize = 16.sp),
        fontMultiline = TextStyle(fontSize = 14.sp),
        fontOneline = TextStyle(fontSize = 12.sp),
        secondaryColor = Color.DarkGray,
    )
}
