/*
 * A checkable subscription option tile that inflates its own layout into itself. Setting period,
 * perPeriod or price stores the value and writes the matching text into a child view, while
 * setTrialText updates the trial wording, its colour and the tile background together. Child views
 * are found through a lazily built map keyed by id, so repeated setter calls skip the hierarchy
 * search.
 */
package com.brivirel.productive.platforms.sos.screens

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.brivirel.productive.R
import com.brivirel.productive.ui.widget.CheckableLinearLayout
import com.brivirel.billing.client.data.Period

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, letting the view be built
 * from code or XML.
 */
class ToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : CheckableLinearLayout(context, attrs, defStyleAttr) {

    /**
     * The initial value goes straight into the backing field, so the text view keeps its layout
     * text until the setter runs.
     */
    var period: Period = Period.MONTH
        set(value) {
            field = value
            val periodTextView = findCachedViewById(R.id.periodTextView) as AppCompatTextView
            periodTextView.setText(
                when (period) {
                    Period.YEAR -> R.string.subs_two_squares_yearly
                    else -> R.string.subs_two_squares_monthly
                }
            )
        }

    var perPeriod: Period = Period.MONTH
        set(value) {
            field = value
            val periodTextView = findCachedViewById(R.id.perPeriodTextView) as AppCompatTextView
            periodTextView.setText(
                when (perPeriod) {
                    Period.YEAR -> R.string.subs_two_squares_per_year
                    else -> R.string.subs_two_squares_per_month
                }
            )
        }
    var price: String? = null
        set(value) {
            field = value
            val priceTextView = findCachedViewById(R.id.priceTextView) as AppCompatTextView
            priceTextView.text = value
        }
    var showStar: Boolean = false

    private fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // An id whose lookup found nothing is stored as null, so it is searched for again on each
        // call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    private var viewCache: HashMap<Int, View?>? = null

    init {
        inflate(context, R.layout.layout_subs_toggle, this)
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
    }

    fun setTrialText(hasTrial: Boolean, trialDuration: Int) {
        val trialText = if (hasTrial)
            // trialDuration both picks the plural form and fills the placeholder, e.g. 7 picks the
            // form for 7 and prints 7.
            resources.getQuantityString(R.plurals.subs_two_squares_has_trial, trialDuration, trialDuration)
        else
            resources.getString(R.string.subs_two_squares_no_trial)

        (findCachedViewById(R.id.hasTrialIdTextView) as AppCompatTextView).text = trialText
        @ColorRes
        val color = if (hasTrial)
            R.color.subs_two_squares_hast_trial_color_checked
        else
            R.color.subs_two_squares_hast_trial_color

        (findCachedViewById(R.id.hasTrialIdTextView) as AppCompatTextView).setTextColor(
            ContextCompat.getColor(context, color)
        )

        @DrawableRes
        val background = if (hasTrial)
            R.drawable.selector_subs_toggle_trial
        else
            R.drawable.selector_subs_toggle_regular
        setBackgroundResource(background)
    }
}
