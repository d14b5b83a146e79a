package ui.button.tint

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton

/**
 * Tints the habit editor's buttons and check boxes with the habit's colour. A checked button is
 * filled with the tint and its text is lightTextColor, or darkTextColor when the tint is one of
 * the light colours in colors (or light by luminance); an unchecked one keeps the default tint.
 */
class ButtonTintHelper(
    @ColorInt private val defaultTintColor: Int,
    @ColorInt private val lightTextColor: Int,
    private val colors: IntArray,
    @ColorInt private val darkTextColor: Int
) {

    @ColorInt
    var tintColor: Int = defaultTintColor
        private set

    /** The editors call this when the habit's colour changes. */
    fun setTintColor(@ColorInt color: Int) {
        tintColor = color
    }

    private val checkedStates = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf()
    )

    @ColorInt
    private fun checkedTextColor(): Int =
        if (tintColor in colors || ColorUtils.calculateLuminance(tintColor) > 0.6) darkTextColor else lightTextColor

    /** Text colours for a toggle button: checkedTextColor when checked, the tint otherwise. */
    fun buildColorStateList(): ColorStateList =
        ColorStateList(checkedStates, intArrayOf(checkedTextColor(), tintColor))

    fun applyButtonTint(button: MaterialButton) {
        button.backgroundTintList = ColorStateList(
            checkedStates,
            intArrayOf(tintColor, ColorUtils.setAlphaComponent(tintColor, 0))
        )
        button.strokeColor = ColorStateList.valueOf(tintColor)
        button.rippleColor = ColorStateList.valueOf(ColorUtils.setAlphaComponent(tintColor, 0x33))
    }

    fun applyCheckBoxTint(checkBox: CompoundButton) {
        checkBox.buttonTintList = ColorStateList(checkedStates, intArrayOf(tintColor, defaultTintColor))
    }
}
