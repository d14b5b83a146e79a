/*
 * Action provider whose action view is a fresh, parentless inflation of the try-free layout on
 * each onCreateActionView call, and @Keep retains it.
 */
package com.brivirel.productive.ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import com.brivirel.productive.R
import androidx.core.view.ActionProvider

@Keep
class TryFreeActionProvider(context: Context) : ActionProvider(context) {

    override fun onCreateActionView(): View {
        return LayoutInflater.from(context).inflate(R.layout.menu_item_try_free, null)
    }
}
