/*
 * Turns a count and a unit of measurement into display text by picking a plural string resource
 * for the unit. For distance, the choice also depends on the unit system. Units with no resource
 * fall back to the bare number, or to an empty string.
 */
package app.schedule.ui

import android.content.Context
import app.flow.ParserUtils
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.UnitSystem
import arrow.core.None
import arrow.core.Some

class UnitFormatter(
    val context: Context,
    timeOfDaySettings: TimeOfDaySettings,
) {
    /**
     * Read once when the formatter is built, so this instance keeps that unit system even if the
     * setting changes later.
     */
    val unitSystem = timeOfDaySettings.getUnitSystem()

    fun formatQuantity(quantity: Int, unitOfMeasurement: UnitOfMeasurement, withQuantity: Boolean): String {
        val resId = when (unitOfMeasurement) {
            UnitOfMeasurement.GENERIC -> ParserUtils.optionalOf(2131886113)
            UnitOfMeasurement.MINUTE -> ParserUtils.optionalOf(2131886111)
            UnitOfMeasurement.GLASS -> ParserUtils.optionalOf(2131886107)
            // Distance is the only unit whose resource depends on the unit system: METRIC picks
            // one id, and any other system picks the other.
            UnitOfMeasurement.DISTANCE -> when (unitSystem) {
                UnitSystem.METRIC -> ParserUtils.optionalOf(2131886109)
                else -> ParserUtils.optionalOf(2131886110)
            }
            UnitOfMeasurement.PAGE -> ParserUtils.optionalOf(2131886112)
            UnitOfMeasurement.HOUR -> ParserUtils.optionalOf(2131886108)
            else -> None
        }

        // For example, quantity 3 with withQuantity true gives "3 " followed by the plural form
        // the resource selects for 3. An unmapped unit gives "3", or "" when withQuantity is
        // false.
        return when (resId) {
            is None -> {
                if (withQuantity) quantity.toString() else ""
            }
            is Some -> {
                if (withQuantity) {
                    "$quantity ${context.resources.getQuantityString(resId.value, quantity)}"
                } else {
                    context.resources.getQuantityString(resId.value, quantity)
                }
            }
        }
    }
}
