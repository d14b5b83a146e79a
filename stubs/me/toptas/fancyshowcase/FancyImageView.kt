// Stand-in for the FancyShowCaseView library's FancyImageView (me.toptas.fancyshowcase), which no
// registry serves: the overlay's image layer, whose focus animation counts frames in animCounter.
package me.toptas.fancyshowcase

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

class FancyImageView(context: Context) : AppCompatImageView(context) {
    private var animCounter = 0
    private var focusAnimationEnabled = true

    fun setFocusAnimationEnabled(enabled: Boolean) {
        focusAnimationEnabled = enabled
        animCounter = 0
    }
}
