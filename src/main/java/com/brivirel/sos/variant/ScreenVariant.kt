package com.brivirel.sos.variant

import android.os.Bundle
import com.brivirel.am4.action.Action

/**
 * Base class for screen launch variants. Defines contract for displaying offer screens.
 */
abstract class ScreenVariant {
    /**
     * Starts the variant's screen launch process for the specified spot. The spot is passed to the screen as its
     * source.
     */
    abstract fun launch(spot: String, action: Action? = null, bundle: Bundle? = null)

    /**
     * Extra bundle identifying the launched screen variant.
     */
    open fun extras(): Bundle = Bundle().apply { putString("screen variant", this@ScreenVariant::class.java.name) }
}
