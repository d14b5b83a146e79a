/*
 * Defines the main record row of a challenge. It shows an image, an icon, a title, a subtitle, a
 * checkbox and two divider strips, all taken from constructor values. Toggling the image or the
 * checkbox posts a ChallengeInvokeRunnable with this item and the new state after a short delay.
 * Records compare by recordTime when both are RecordRegularItem and through
 * ChallengeOrderComparator otherwise. Equality covers every field except elevation.
 */
package com.brivirel.productive.ui.screens.challenge

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemChallengeRecordBinding
import arrow.core.Some
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class RecordRegularItem(
    id: String,
    header: Some<RecordHeaderItem>,
    val recordTime: Long,
    val title: String,
    val subtitle: String,
    @DrawableRes val iconRes: Int,
    @ColorInt val iconTint: Int,
    val elevation: Float,
    val enabled: Boolean,
    val checked: Boolean,
    @ColorInt val topDividerColor: Int,
    @ColorInt val bottomDividerColor: Int
) : RecordItem<RecordRegularItem.RecordRegularViewHolder>(id, header) {

    override fun getLayoutRes(): Int {
        return R.layout.item_challenge_record
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (RecordRegularItem::class.java != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RecordRegularItem

        if (recordTime != other.recordTime) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (iconRes != other.iconRes) return false
        if (iconTint != other.iconTint) return false
        if (enabled != other.enabled) return false
        if (checked != other.checked) return false
        if (topDividerColor != other.topDividerColor) return false
        if (bottomDividerColor != other.bottomDividerColor) return false

        return true
    }

    /**
     * Mixes in the same fields that equals checks, so equal items get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + recordTime.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + iconTint
        result = 31 * result + enabled.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + topDividerColor
        result = 31 * result + bottomDividerColor
        return result
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecordRegularViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Every view state is set on each bind, because the holder may still show values from an
        // earlier item.
        with(holder) {
            binding.image.run {
                // The this@RecordRegularItem qualifier is needed because, inside run, a bare
                // elevation would mean the image view's own property.
                this.elevation = this@RecordRegularItem.elevation
                this.isEnabled = enabled
                // A disabled image gets no foreground at all, whereas the checkbox gets a disabled
                // selector.
                foreground = if (enabled) binding.root.context.getDrawable(2131231458) else null
                // The listener is cleared before isChecked is set, so restoring the saved state
                // during a bind does not post a callback. It is attached again only afterwards.
                onCheckedChangeListener = null
                isChecked = checked
                // The callback runs after the system short animation time, not immediately; the
                // cast requires the challenge screen's adapter and throws for any other adapter.
                onCheckedChangeListener = { v, isChecked ->
                    v.postDelayed(
                        ChallengeInvokeRunnable(adapter as ChallengeViewHolder, this@RecordRegularItem, isChecked),
                        v.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    )
                }
            }
            binding.icon.run {
                setImageResource(this@RecordRegularItem.iconRes)
                // SRC_IN keeps the icon's shape and alpha but paints all of its visible pixels in
                // iconTint.
                setColorFilter(this@RecordRegularItem.iconTint, PorterDuff.Mode.SRC_IN)
            }
            binding.title.text = this@RecordRegularItem.title
            binding.subtitle.text = this@RecordRegularItem.subtitle
            binding.checkBox.run {
                // The checkbox follows the same order as the image: detach the listener, restore
                // the enabled and checked state, then attach the delayed callback, which also
                // casts the adapter to ChallengeViewHolder.
                setOnCheckedChangeListener(null)
                this.isEnabled = enabled
                isChecked = checked
                foreground = if (enabled) binding.root.context.getDrawable(2131231453) else binding.root.context.getDrawable(R.drawable.selector_check_foreground_disabled)
                setOnCheckedChangeListener { v, isChecked ->
                    v.postDelayed(
                        ChallengeInvokeRunnable(adapter as ChallengeViewHolder, this@RecordRegularItem, isChecked),
                        v.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    )
                }
            }
            // The footer strip is coloured with topDividerColor and the separator with
            // bottomDividerColor, whether or not they end up visible.
            binding.footer.run {
                setBackgroundColor(this@RecordRegularItem.topDividerColor)
                // The footer shows on every item but the first one after the scrollable headers.
                isVisible = adapter.getCardinalPositionOf(this@RecordRegularItem) != 0
            }
            binding.separator.run {
                setBackgroundColor(this@RecordRegularItem.bottomDividerColor)
                // The last row of the current items never shows a separator.
                isVisible = position != adapter.currentItems.size - 1
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): RecordRegularViewHolder {
        return RecordRegularItem.RecordRegularViewHolder(ItemChallengeRecordBinding.bind(view), adapter)
    }

    override fun compareTo(other: RecordItem<RecordRegularViewHolder>): Int {
        // For example, two regular records with recordTime 1000 and 2000 compare negative, so the
        // earlier one comes first. A hidden record, or any other RecordItem, goes to
        // ChallengeOrderComparator instead.
        return when (other) {
            is RecordRegularItem -> DEFAULT.compare(this, other)
            else -> INTER_COMPARATOR.compare(this, other)
        }
    }

    class RecordRegularViewHolder(
        @JvmField
        val binding: ItemChallengeRecordBinding,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(binding.root, adapter, false)

    companion object {
        /**
         * Both comparators are created once and shared by all regular items.
         */
        private val INTER_COMPARATOR = ChallengeOrderComparator<RecordRegularViewHolder>()
        private val DEFAULT = RecordSortComparator(0)
    }
}
