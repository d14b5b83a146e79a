/*
 * Shows a challenge invite card with a title, description and background image, plus a line of
 * text that changes with the bet flag. The layout is inflated into this ConstraintLayout in init.
 * Outside edit mode the binding is created on first access, so it sees the inflated children. Both
 * setters write straight to the bound views.
 */
package com.brivirel.productive.ui.screens.challengeInvite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty as LazyBindingProperty
import challengetext.formattedDescription
import com.brivirel.productive.R
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.databinding.LayoutChallengeInviteViewBinding
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty as EagerBindingProperty
import app.resources2.getDrawableId
import app.resources2.getStringRes

class ChallengeInviteView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, set, defStyle) {

    /**
     * In the layout editor the binding is created eagerly. At runtime it is created lazily from
     * this view group on first use.
     */
    private val bindingDelegate = when {
        isInEditMode ->
            EagerBindingProperty(LayoutChallengeInviteViewBinding.bind(this))
        else -> LazyBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> LayoutChallengeInviteViewBinding.bind(viewGroup) }
    }

    private val binding: LayoutChallengeInviteViewBinding by bindingDelegate

    /**
     * True selects the challenge string and false selects the alone-description string for
     * descriptionText.
     */
    var bet: Boolean = false
        set(value) {
            field = value
            binding.descriptionText.text =
                if (value) context.getString(R.string.challenge) else context.getString(R.string.challenge_alone_description)
        }

    /**
     * Null hides the title, the description and the background with INVISIBLE, which keeps their
     * space so the card does not change size. A non-null challenge fills those three views and
     * makes each one visible.
     */
    var challenge: ChallengeView? = null
        set(value) {
            field = value
            if (value == null) {
                binding.titleTextView.visibility = View.INVISIBLE
                binding.descriptionTextView.visibility = View.INVISIBLE
                binding.backgroundImageView.visibility = View.INVISIBLE
            }
            else {
                binding.titleTextView.text = context.getStringRes(value.title)
                binding.titleTextView.visibility = View.VISIBLE

                binding.descriptionTextView.text = value.formattedDescription(context)
                binding.descriptionTextView.visibility = View.VISIBLE

                binding.backgroundImageView.setImageResource(context.getDrawableId(value.background))
                binding.backgroundImageView.visibility = View.VISIBLE

            }
        }

    init {
        // Adds the layout's views as children of this view, so the lazy binding can find them.
        inflate(context, R.layout.layout_challenge_invite_view, this)
    }
}
