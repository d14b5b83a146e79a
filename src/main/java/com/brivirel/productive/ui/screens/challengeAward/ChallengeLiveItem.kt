/*
 * Represents one live-challenge card in the FlexibleAdapter challenge list and draws it from its
 * immutable fields. bindViewHolder sets the image, colours and texts, and shows or hides views
 * based on hideDescription, joinedText, count and badgeVisible. It also gives the root, image and
 * footer views transition names built from ChallengeSection.LIVE and the position, so each card's
 * names differ for shared-element transitions. equals and hashCode cover the base-class state plus
 * most of the displayed fields.
 */
package com.brivirel.productive.ui.screens.challengeAward

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeLiveBinding
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ChallengeLiveItem(
    id: String,
    viewType : Int,
    val title: String?,
    val description: String,
    val textColor : Int,
    val joinedText : Option<String>,
    val progress: Int,
    val hideDescription : Boolean,
    val count : Int,
    val countText : String?,
    val backgroundColor: Int,
    val imageResource : Int,
    val badgeVisible : Boolean,
) : ChallengeItem<ChallengeLiveItem.ChallengeLiveViewHolder>(id, viewType), Comparable<ChallengeLiveItem> {

    /**
     * Unlike the other award rows, this sorts by viewType ascending, then by id.
     */
    override fun compareTo(other: ChallengeLiveItem): Int {
        // Sorts by ascending viewType, unlike the other award rows. For example, this=1 and
        // other=2 gives compareValues(1, 2) < 0, so the smaller viewType comes first. Ties fall
        // back to id.
        var i = compareValues(viewType, other.viewType)
        if (i == 0) i = compareValues(id, other.id)
        return i
    }

    override fun getLayoutRes(): Int = R.layout.item_challenge_live

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class equality is checked first, so items whose ChallengeItem state differs are
        // never equal, whatever their own fields hold.
        if (!super.equals(other)) return false

        other as ChallengeLiveItem

        // joinedText, count and countText are not compared. Two items that differ only in those
        // fields count as equal, even though they are drawn differently.
        if (title != other.title) return false
        if (description != other.description) return false
        if (textColor != other.textColor) return false
        if (progress != other.progress) return false
        if (hideDescription != other.hideDescription) return false
        if (backgroundColor != other.backgroundColor) return false
        if (imageResource != other.imageResource) return false
        if (badgeVisible != other.badgeVisible) return false

        return true
    }


    override fun hashCode(): Int {
        var result = super.hashCode()
        // title may be null. Kotlin's hashCode on a null String? returns 0, so a null title still
        // hashes. The fields mixed in here are exactly those compared in equals, which keeps equal
        // items hashing alike.
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + textColor
        result = 31 * result + progress
        result = 31 * result + hideDescription.hashCode()
        result = 31 * result + backgroundColor
        result = 31 * result + imageResource
        result = 31 * result + badgeVisible.hashCode()
        return result
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ChallengeLiveViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as ChallengeLiveViewHolder
        holder.binding.apply {
            // The position is appended so the names are unique per card. For position 3 the name
            // is "headerTransition", then LIVE's string form, then "3".
            root.transitionName = "headerTransition${ChallengeSection.LIVE}$position"
            challengeImage.apply {
                setImageResource(imageResource)
                setBackgroundColor(backgroundColor)
                transitionName = "headerBackgroundTransition${ChallengeSection.LIVE}$position"
            }
            footerText.apply {
                text = title
                transitionName = "headerTitleTransition${ChallengeSection.LIVE}$position"
            }
            titleText.apply {
                // hideDescription makes the text INVISIBLE rather than GONE, so the view still
                // takes its space. Its previous text and colour are left as they were.
                if (this@ChallengeLiveItem.hideDescription){
                    visibility = View.INVISIBLE
                }else{
                    text = description
                    setTextColor(textColor)
                    visibility = View.VISIBLE
                }

            }

            // An empty joinedText hides the button but keeps its space. A present value shows the
            // button and uses the value as its label.
            when (joinedText) {
                is None -> actionButton.visibility = View.INVISIBLE
                is Some -> {
                    val text = joinedText.value
                    actionButton.visibility = View.VISIBLE
                    actionButton.text = text
                }
            }

            progressBar.progress = progress
            // The progress bar and the description text are shown in opposite cases. The bar is
            // visible only when hideDescription is true, and GONE otherwise.
            progressBar.visibility = if (hideDescription) View.VISIBLE else View.GONE

            descriptionText.text = count.toString()
            // A count of 0 or below hides both the number and countText. For example, count 5
            // shows "5" along with countText.
            descriptionText.visibility = if(count > 0) View.VISIBLE else View.GONE

            progressText.text = countText
            progressText.visibility = if(count > 0) View.VISIBLE else View.GONE

            iconImage.visibility = if(badgeVisible) View.VISIBLE else View.GONE
        }

    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ChallengeLiveViewHolder {
        return ChallengeLiveViewHolder(view, adapter)
    }

    class ChallengeLiveViewHolder(
        view: View, adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {
        /**
         * The viewBinding delegate creates the binding from itemView the first time binding is
         * accessed, then reuses it on later binds.
         */
        val binding by viewBinding { viewHolder: ChallengeLiveViewHolder ->
            ItemChallengeLiveBinding.bind(viewHolder.itemView)
        }
    }
}
