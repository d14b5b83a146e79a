/*
 * Works out the colors for drawing a record from its Status and a fallback color. Each color is
 * computed once, at construction, from app color resources. DONE, SKIPPED and PAUSE lean on the
 * warning color, and other statuses get fallbackColor or -1. equals and hashCode both use status,
 * fallbackColor and four derived colors, so styles built from the same inputs compare equal.
 */
package com.brivirel.productive.ui.screens.records

import com.brivirel.productive.DefaultApp
import com.brivirel.productive.R
import androidx.core.content.ContextCompat
import com.brivirel.productive.data.model.Status

class RecordStyle(app: DefaultApp, val status: Status, val fallbackColor: Int) {

    /**
     * Any status other than DONE, SKIPPED or PAUSE gets -1, which equals and hashCode treat as an
     * ordinary value.
     */
    val highlightColor = when (status) {
        Status.DONE,
        Status.SKIPPED,
        Status.PAUSE -> app.getColor(R.color.common_warning)
        else -> -1
    }

    /**
     * resolveColor reads only status and fallbackColor, which the constructor sets before any
     * initializer runs. DONE gives the warning color, and any other status gives fallbackColor.
     */
    val baseColor = resolveColor(app)

    val accentColor = when (status) {
        Status.SKIPPED -> app.getColor(R.color.common_black_with_alfa_30)
        Status.DONE -> fallbackColor
        else -> -1
    }

    /**
     * Matches baseColor except that SKIPPED takes the black-with-alfa-30 resource and DONE takes
     * fallbackColor. For example, PAUSE still gives the warning color.
     */
    val tintColor = when (status) {
        Status.PAUSE -> ContextCompat.getColor(app, R.color.common_warning)
        Status.SKIPPED -> app.getColor(R.color.common_black_with_alfa_30)
        Status.DONE -> fallbackColor
        else -> resolveColor(app)
    }

    /**
     * PAUSE and SKIPPED share the warning color, and DONE falls to fallbackColor.
     */
    val iconColor = when (status) {
        Status.PAUSE -> app.getColor(R.color.common_warning)
        Status.SKIPPED -> app.getColor(R.color.common_warning)
        else -> fallbackColor
    }

    /**
     * The result depends only on status and fallbackColor. The app argument is used only to look
     * up the resource.
     */
    fun resolveColor(app: DefaultApp) = when (status) {
        Status.DONE,
        Status.SKIPPED,
        Status.PAUSE -> app.getColor(R.color.common_warning)
        else -> fallbackColor
    }

    // iconColor is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordStyle) return false

        if (status != other.status) return false
        if (fallbackColor != other.fallbackColor) return false
        if (highlightColor != other.highlightColor) return false
        if (baseColor != other.baseColor) return false
        if (accentColor != other.accentColor) return false
        if (tintColor != other.tintColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same six fields that equals checks, multiplying by 31 at each step, so equal
        // styles always hash equally.
        var result = status.hashCode()
        result = 31 * result + fallbackColor
        result = 31 * result + highlightColor
        result = 31 * result + baseColor
        result = 31 * result + accentColor
        result = 31 * result + tintColor
        return result
    }
}
