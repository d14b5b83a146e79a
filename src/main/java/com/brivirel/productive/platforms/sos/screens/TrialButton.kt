/*
 * A ConstraintLayout that inflates the trial button layout into itself and exposes its children
 * through a view-binding property.
 */
package com.brivirel.productive.platforms.sos.screens

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.brivirel.productive.platforms.LayoutIds
import com.brivirel.productive.platforms.databinding.SosVariantTrialButtonBinding

class TrialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * In the layout editor the binding is created eagerly as the object is built. At runtime it is
     * created lazily, on first access, by calling BindingInflater with this view.
     */
    private val binding: SosVariantTrialButtonBinding by when {
        isInEditMode -> EagerViewBindingProperty(SosVariantTrialButtonBinding.bind(this))
        else -> LazyViewBindingProperty(emptyVbCallback(), BindingInflater())
    }

    init {
        // Passing this view as the parent attaches the inflated children to it, which is what lets
        // bind find them by id.
        View.inflate(context, LayoutIds.sos_variant_trial_button, this)

    }

    /**
     * Only binds to views that are already inflated; it never inflates anything itself.
     */
    private class BindingInflater : (ViewGroup) -> SosVariantTrialButtonBinding {
        override fun invoke(
            viewGroup: ViewGroup
        ): SosVariantTrialButtonBinding =
            SosVariantTrialButtonBinding.bind(viewGroup)
    }
}
