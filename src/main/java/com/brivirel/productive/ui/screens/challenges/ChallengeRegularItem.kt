/*
 * Shows a regular challenge card in a FlexibleAdapter list, sorted by title and then id rather
 * than by streak. bindViewHolder sizes the card and sets transition names keyed by the REGULAR
 * section and position. It puts the item's title in the label and the description in the layout's
 * title view. The join button shows only when joinedText holds a value, and the icon only when
 * showExtra is set. The nested holder binds its layout lazily, and FACTORY exposes its constructor
 * as a static field.
 */
package com.brivirel.productive.ui.screens.challenges

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeRegularBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some

class ChallengeRegularItem(
    id: String,
    viewType: Int,
    val title: String?,
    val description: String,
    val joinedText: Outcome<String>,
    val imageRes: Int,
    val showExtra: Boolean
) : ChallengeItem<ChallengeRegularItem.ChallengeRegularViewHolder>(id, viewType), Comparable<ChallengeRegularItem> {

    override fun compareTo(other: ChallengeRegularItem): Int {
        // compareBy uses natural String order and puts null first, so titles sort as null,
        // "Apple", "Zed", "apple", because uppercase letters come before lowercase.
        val result = compareBy<ChallengeRegularItem> { it.title }.compare(this, other)
        // Equal titles fall back to id, so items with distinct ids still get a fixed order.
        return if (result == 0) compareValues(id, other.id) else result
    }

    override fun getLayoutRes() = R.layout.item_challenge_regular

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ChallengeRegularViewHolder {
        return ChallengeRegularViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChallengeRegularViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val binding = (holder as ChallengeRegularViewHolder).binding

        binding.run {
            setItemWidth(image, adapter, root)

            val transitionName = "${ChallengeSection.REGULAR}$position"
            root.transitionName = "headerTransition$transitionName"
            image.setImageResource(imageRes)
            image.transitionName = "headerBackgroundTransition$transitionName"
            // The label shows the item's title, while the binding's own title view, set just
            // below, shows the description.
            label.text = this@ChallengeRegularItem.title
            label.transitionName = "headerTitleTransition$transitionName"
            this.title.text = description
            // None hides the button but keeps its space; Some shows the button with the string as
            // its text.
            when (val state = joinedText) {
                is None -> button.visibility = View.INVISIBLE
                is Some -> {
                    button.visibility = View.VISIBLE
                    button.text = state.value
                }
            }
            // GONE removes the icon from the layout when showExtra is false.
            this.icon.visibility = if (showExtra) View.VISIBLE else View.GONE
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as ChallengeRegularItem


        if (title != other.title) return false
        if (description != other.description) return false
        // Option values compare by content, so two Some values with equal strings match, and None
        // matches None.
        if (joinedText != other.joinedText) return false
        if (imageRes != other.imageRes) return false
        if (showExtra != other.showExtra) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Hashes the same fields that equals compares, so equal items hash alike; a null title
        // adds 0.
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + joinedText.hashCode()
        result = 31 * result + imageRes
        result = 31 * result + showExtra.hashCode()
        return result
    }

    companion object {
        @JvmField
        val FACTORY = ::ChallengeRegularViewHolder
    }

    class ChallengeRegularViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * The delegate binds the holder's view on first access.
         */
        val binding by viewBinding(ItemChallengeRegularBinding::bind)
    }
}
