package com.brivirel.productive.ui.screens.challenges

import adapters.FlexibleAdapter
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.brivirel.productive.R
import app.ids.IdentifiedItem
import java.io.Serializable
import viewholders.ViewHolder

/**
 * Items must be Serializable. Each one carries an id and a view type.
 */
abstract class ChallengeItem<VH : ViewHolder>(
    id: String,
    @JvmField val viewType: Int
) : IdentifiedItem<VH>(id), Serializable {

    companion object {
        /**
         * Width depends on the item count when this runs, so a card keeps its width until it is
         * bound again after the count changes.
         */
        @JvmStatic
        fun setItemWidth(
            view: View,
            adapter: FlexibleAdapter<*>,
            itemView: View
        ) {
            val params = view.layoutParams
            // A single card fills the screen width minus the side margins
            params.width = if (adapter.items.size == 1) {
                val windowManager = itemView.context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val dimenPadding =
                    itemView.resources.getDimensionPixelSize(R.dimen.margin_regular)
                displayMetrics.widthPixels - 2 * dimenPadding
            } else {
                // With zero or two or more items, each card uses the fixed challenge_card_width.
                itemView.resources.getDimensionPixelSize(R.dimen.challenge_card_width)
            }
            view.layoutParams = params
        }
    }
}
