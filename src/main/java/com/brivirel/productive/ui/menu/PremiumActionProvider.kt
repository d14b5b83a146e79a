/*
 * Supplies a menu action view inflated from layout_menu_premium, and @Keep stops code shrinking
 * from removing the class.
 */
package com.brivirel.productive.ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.ActionProvider
import com.brivirel.productive.promos.R

@Keep
class PremiumActionProvider(
    context: Context
) : ActionProvider(context) {

    override fun onCreateActionView(): View {
        // With a null parent, the layout_* attributes on the layout's root are not applied.
        return LayoutInflater.from(context).inflate(R.layout.layout_menu_premium, null)
    }
}
