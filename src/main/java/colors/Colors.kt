package colors

import android.view.View
import androidx.annotation.AttrRes
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors

/** [from] blended towards [to] by [fraction] (0 gives from, 1 gives to). */
fun blendColors(fraction: Float, from: Int, to: Int): Int = ColorUtils.blendARGB(from, to, fraction)

/** The colour the view's theme gives [attr]. */
fun View.themeColor(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr)
