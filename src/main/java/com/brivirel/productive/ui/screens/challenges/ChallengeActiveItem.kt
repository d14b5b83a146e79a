/*
 * Shows one active challenge as a card in a FlexibleAdapter list, with ordering and equality rules
 * the adapter can use. bindViewHolder copies the item's fields into the holder's binding and sizes
 * the card through setItemWidth. It gives the root, image and title transition names keyed by
 * section and position. It then switches the card between a description mode and a progress mode
 * based on hideDescription. The nested holder exposes the binding, and FACTORY exposes the
 * holder's constructor as a static field.
 */
package com.brivirel.productive.ui.screens.challenges

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeActiveBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some

class ChallengeActiveItem(
    id: String,
    viewType: Int,
    val title: String?,
    val description: String,
    val descriptionColor: Int,
    val joinedText: Outcome<String>,
    val progress: Int,
    val hideDescription: Boolean,
    val streakDays: Int,
    val streakLabel: String?,
    val backgroundColor: Int,
    val imageRes: Int
) : ChallengeItem<ChallengeActiveItem.ChallengeActiveViewHolder>(id, viewType), Comparable<ChallengeActiveItem> {

    // Items with a streak come first, then higher view types, then by id
    override fun compareTo(other: ChallengeActiveItem): Int {
        // Booleans order false before true, so swapping the arguments puts streaks first: this
        // streakDays 3 and other 0 give compareValues(false, true), a negative result, so this
        // item sorts ahead.
        var result = compareValues(other.streakDays > 0, streakDays > 0)
        if (result == 0) {
            // The arguments are swapped here too, so viewType 2 sorts before viewType 1; only
            // equal view types reach the ascending id comparison.
            result = compareValues(other.viewType, viewType)
        }
        return if (result == 0) compareValues(id, other.id) else result
    }

    override fun getLayoutRes() = R.layout.item_challenge_active

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ChallengeActiveViewHolder {
        return ChallengeActiveViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChallengeActiveViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val binding = (holder as ChallengeActiveViewHolder).binding

        binding.run {
            setItemWidth(binding.challengeImage, adapter, root)

            // The three views share this section-and-position suffix and differ only by prefix, so
            // each view on each card in the list gets its own transition name.
            val transitionName = "${ChallengeSection.ACTIVE}$position"
            root.transitionName = "headerTransition$transitionName"
            challengeImage.setImageResource(imageRes)
            challengeImage.setBackgroundColor(backgroundColor)
            challengeImage.transitionName = "headerBackgroundTransition$transitionName"
            footerText.text = title
            footerText.transitionName = "headerTitleTransition$transitionName"

            // INVISIBLE keeps the text's space in the layout; in this branch the text and color
            // are not written, so the view keeps whatever it last held.
            if (hideDescription) {
                titleText.visibility = View.INVISIBLE
            } else {
                titleText.setText(description)
                titleText.setTextColor(descriptionColor)
                titleText.visibility = View.VISIBLE
            }

            // An absent joinedText hides the button but keeps its space, and a present one shows
            // its string as the button text.
            when (val state = joinedText) {
                is None -> actionButton.visibility = View.INVISIBLE
                is Some -> {
                    actionButton.visibility = View.VISIBLE
                    actionButton.text = state.value
                }
            }

            progressBar.progress = progress
            // The progress bar is the counterpart of the description: it shows only when
            // hideDescription is true and is removed from the layout otherwise.
            progressBar.visibility = if (hideDescription) View.VISIBLE else View.GONE

            // The count is always written, but with streakDays 0 or below, both the count and its
            // label are GONE.
            descriptionText.text = streakDays.toString()
            descriptionText.visibility = if (streakDays > 0) View.VISIBLE else View.GONE
            progressText.text = streakLabel
            progressText.visibility = if (streakDays > 0) View.VISIBLE else View.GONE
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as ChallengeActiveItem


        if (title != other.title) return false
        if (description != other.description) return false
        if (descriptionColor != other.descriptionColor) return false
        if (progress != other.progress) return false
        if (hideDescription != other.hideDescription) return false
        if (backgroundColor != other.backgroundColor) return false
        if (imageRes != other.imageRes) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, so equal items hash alike; a null title adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + descriptionColor
        result = 31 * result + progress
        result = 31 * result + hideDescription.hashCode()
        result = 31 * result + backgroundColor
        result = 31 * result + imageRes
        return result
    }

    companion object {
        @JvmField
        val FACTORY = ::ChallengeActiveViewHolder
    }

    /**
     * Passes false as FlexibleViewHolder's sticky-header flag.
     */
    class ChallengeActiveViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * The delegate binds the holder's view on first access, so callers read binding rather
         * than looking views up.
         */
        val binding by viewBinding(ItemChallengeActiveBinding::bind)
    }
}
