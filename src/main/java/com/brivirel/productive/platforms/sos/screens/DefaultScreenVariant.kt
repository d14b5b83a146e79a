/*
 * An activity screen variant whose extras are built from the args Bundle given at construction.
 */
package com.brivirel.productive.platforms.sos.screens

import android.os.Bundle
import com.brivirel.sos.core.ui.activity.BaseActivity
import com.brivirel.sos.variant.ActivityScreenVariant

open class DefaultScreenVariant(
    activityClass: Class<out BaseActivity<*>>,
    private val args: Bundle
) : ActivityScreenVariant(activityClass) {

    override fun extras(): Bundle {
        val bundle = Bundle()
        // The result is a new Bundle, so putting keys into it leaves args unchanged. The copy is
        // shallow, though, so mutable values stored inside are shared.
        bundle.putAll(args)
        return bundle
    }
}
