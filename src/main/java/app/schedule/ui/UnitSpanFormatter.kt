package app.schedule.ui

import android.text.SpannableString
import com.brivirel.productive.data.model.UnitOfMeasurement

/**
 * Formats the unit of measurement for the given amount, prefixed with a space.
 */
class UnitSpanFormatter(
    private val formatter: UnitValueFormatter,
    private val amount: Int
) : (UnitOfMeasurement) -> SpannableString {

    override fun invoke(unit: UnitOfMeasurement): SpannableString {
        // The leading space separates the unit from the preceding multiplier text.
        return SpannableString(" " + formatter.unitProvider.formatQuantity(amount, unit, false))
    }

}
