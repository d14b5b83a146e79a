/*
 * Base type for challenge list items that carry an id and a view type, plus a shared helper that
 * sizes a card's width from the number of items its adapter currently shows. With exactly one item
 * the card spans the display width minus the regular margin on each side; otherwise it gets the
 * fixed card width dimension.
 */
package com.brivirel.productive.ui.screens.challenges

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.brivirel.productive.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ids.IdentifiedItem
import java.io.Serializable
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * viewType is exposed as a plain Java field so adapter code can read it without a getter.
 */
abstract class ChallengeItem<VH : FlexibleViewHolder>(
    id: String,
    @JvmField val viewType: Int
) : IdentifiedItem<VH>(id), Serializable {

    companion object {
        @JvmStatic
        fun setItemWidth(
            view: View,
            adapter: FlexibleAdapter<*>,
            itemView: View
        ) {
            val params = view.layoutParams
            // A single card fills the screen width minus the side margins
            params.width = if (adapter.currentItems.size == 1) {
                val windowManager = itemView.context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val dimenPadding =
                    itemView.resources.getDimensionPixelSize(R.dimen.margin_regular)
                // For example, a 1080 px wide display with a 48 px margin gives 1080 - 96 = 984
                // px.
                displayMetrics.widthPixels - 2 * dimenPadding
            } else {
                itemView.resources.getDimensionPixelSize(R.dimen.challenge_card_width)
            }
            // Assigning the params back is what makes the view lay out again with the new width.
            view.layoutParams = params
        }
    }
}
