/*
 * Formats a task count from only the last value of an integer range: the member method joins a
 * count string and a matching plural word and can size the count part, while the static companion
 * setter fills any string resource with that same value.
 */
package com.brivirel.productive.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.brivirel.productive.R

class AnimatedCounterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setCountLabel(value: IntRange, textSizeOverride: Float) {
        val label = SpannableStringBuilder()
        label.append(resources.getString(R.string.task_numberOfDone, value.last))
        // A zero or negative override keeps the view's size. The span covers only the count string
        // appended so far, so the space and plural word added later keep the default size. The
        // size is in dip and truncated, so 18.7f gives 18dip.
        if (textSizeOverride > 0F) {
            label.setSpan(
                AbsoluteSizeSpan(textSizeOverride.toInt(), true),
                0,
                label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // value.last picks the plural form and also fills the number in the first string.
        label.append(" ").append(resources.getQuantityString(R.plurals.task_times, value.last))
        text = label
    }

    companion object {
        @JvmStatic
        fun setCountText(view: AnimatedCounterTextView, @StringRes resId: Int, value: IntRange) {
            view.text = view.resources.getString(resId, value.last)
        }
    }
}
