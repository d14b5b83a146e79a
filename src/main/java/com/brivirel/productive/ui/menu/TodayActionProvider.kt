/*
 * Gives a menu item its action view by inflating the today layout without a parent, so the
 * layout's root params are ignored.
 */
package com.brivirel.productive.ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import com.brivirel.productive.R
import androidx.core.view.ActionProvider

@Keep
class TodayActionProvider(context: Context) : ActionProvider(context) {

    override fun onCreateActionView(): View {
        return LayoutInflater.from(context).inflate(R.layout.menu_item_today, null)
    }
}
