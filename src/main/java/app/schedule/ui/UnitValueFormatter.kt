/*
 * Builds styled text for a goal: the goal value in the header appearance and the given color, then
 * "/multiplier" in the title appearance at 40% alpha, then an optional unit. The unit text comes
 * from UnitSpanFormatter, which asks unitProvider for the quantity form matching goalValue and
 * prefixes a space; it is styled white at 70% alpha. With no unit, an empty string is appended.
 * TextUtils.concat joins the three parts and keeps their spans.
 */
package app.schedule.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.text.style.TextColorSpan

/**
 * Formats the given goal value together with the multiplier and the unit of measurement (optional).
 */
class UnitValueFormatter(private val context: Context,
                         val unitProvider: UnitFormatter
) {

    fun formatValueWithUnit(
        goalValue: Int,
        multiplier: Int,
        unitOpt: Outcome<UnitOfMeasurement>,
        color: Int
    ) : CharSequence {

        // Goal value
        val value = goalValue.toString()
        // Each span covers the whole part with INCLUSIVE_INCLUSIVE, so text later inserted at
        // either edge takes the same style.
        val goalString = SpannableString(value).apply {
            setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_Productive_TouchItem_Header),
                0, length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                TextColorSpan(color),
                0, length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // Multiplier value
        val multiplierString = SpannableString("/${multiplier}").apply {
            setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_Productive_TouchItem_Title),
                0, length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The alpha is set on this span instance only, so the goal value keeps the full color
            // while the multiplier is dimmed.
            setSpan(
                TextColorSpan(color).apply { setAlpha(0.4f) },
                0, length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // Goal unit
        val unit =
            unitOpt.map(UnitSpanFormatter(
                this,
                goalValue
            )).let {
                // The unit is formatted for goalValue, not for the multiplier, so its singular or
                // plural form follows the goal.
                when (it) {
                    is None -> SpannableString("")
                    is Some -> it.value.apply {
                        setSpan(
                            TextAppearanceSpan(context, R.style.TextAppearance_Productive_TouchItem_Unit) ,
                            0, length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            TextColorSpan(Color.WHITE).apply { setAlpha(0.7f) },
                            0, length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }

        // Example: goal 5, multiplier 10 and no unit give "5/10", with the 5 in the header style
        // and "/10" dimmed.
        return TextUtils.concat(TextUtils.concat(goalString, multiplierString), unit)
    }
}
