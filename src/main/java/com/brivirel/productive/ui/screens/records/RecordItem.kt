/*
 * Models one habit record as a swipeable list row for FlexibleAdapter: it orders records, decides
 * when the row may be swiped, and binds a front view plus two rear drawers. createViewHolder wraps
 * the row in a SmartSwipeWrapper with a SwipeGestureHandler once per holder. bindViewHolder then
 * resets that handler's directions and listeners on every bind, because holders are recycled
 * between records. The adapter must be a RecordsController that also implements
 * SwipeGestureHandler.SwipeAcceptor, and bind reads its swipe group, callbacks and tag; the
 * swiping flag is shared with the swipe listeners.
 */
package com.brivirel.productive.ui.screens.records

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.strings2.RecordPayload
import app.strings2.SectionItem
import app.strings2.SwipeItem
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.databinding.ItemRecordBinding
import com.brivirel.productive.databinding.ItemRecordLeftBinding
import com.brivirel.productive.databinding.ItemRecordRightBinding
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeWrapper
import com.brivirel.productive.ui.screens.habits.HeaderPositionFunction
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem as HeaderRecordItem
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import kotlin.math.roundToInt
import views.boundsOf
import org.threeten.bp.LocalDate

/**
 * Of the fields declared here, only swiping and animator are mutable; everything else is fixed
 * when the item is built.
 */
class RecordItem(id: String, headerOption: Outcome<HeaderRecordItem>, val style: RecordStyle, val status: Status, val sortOrder: Int, val habitName: String, @param:DrawableRes val iconResId: Int, val statusText: String, val date: LocalDate, val flagged: Boolean, val locked: Boolean, val actionable: Boolean, val showDetails: Boolean, val unitText: String, val countText: CharSequence?, @JvmField val maxProgress: Int, @JvmField val progress: Int, @JvmField val remaining: Int) : SectionItem<HeaderRecordItem>(id, headerOption), Comparable<RecordItem> {
    /**
     * The flip animation started in bindViewHolder; it is cleared only through cancelAnimation,
     * which bind and unbindViewHolder call.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Set by DirectedSwipeListener and SwipeStateListener when a swipe starts and reset when it
     * opens; both read it to decide whether an open is reported.
     */
    var swiping = false

    init {
        // Selection stays off, yet isSelectable is still one of the fields shouldNotifyChange
        // compares.
        isSelectable = false
    }

    /**
     * Does nothing when no animation is held. end() comes first so a running flip jumps to its
     * final value and its listener restyles the front view; then all listeners are dropped and the
     * reference cleared.
     */
    fun cancelAnimation() {
        if (animator != null) {
            animator!!.end()
            animator!!.cancel()
            animator!!.removeAllUpdateListeners()
            animator!!.removeAllListeners()
            animator = null
        }
    }

    /**
     * Finds this row's swipe edge by applying HeaderPositionFunction, built from the adapter and
     * position, to the header; the nullable header is turned into an Option first so map can be
     * used.
     */
    override fun computeSection(adapter: FlexibleAdapter<*>, position: Int): SwipeItem.SwipeEdge {
        // A record without a header falls back to the DEFAULT edge.
        val edge = (header?.let { Some(it) } ?: None).map(HeaderPositionFunction(adapter, position))
        return when (edge) {
            is None -> SwipeItem.SwipeEdge.DEFAULT
            is Some -> edge.value
        }
    }


    /**
     * A row can be swiped only when its date is today or earlier, it is actionable and it is not
     * locked; tomorrow's record returns false whatever its other flags.
     */
    override fun isSwipeable(): Boolean {
        return date <= LocalDate.now() && actionable && !locked
    }

    /**
     * Operands in the first compare are swapped, so non-actioned records sort before actioned
     * ones. Then unflagged comes before flagged, then sortOrder ascending (the habit's place in its
     * time of day, which a drag in All habits sets). The id is the final
     * tie-break, so items with different ids never compare equal.
     */
    override fun compareTo(other: RecordItem): Int {
        var cmp = compareValues(!other.status.isActioned, !status.isActioned)
        if (cmp == 0) cmp = compareValues(flagged, other.flagged)
        if (cmp == 0) cmp = compareValues(sortOrder, other.sortOrder)
        if (cmp == 0) cmp = compareValues(id, other.id)
        return cmp
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_record
    }

    /**
     * Ends any flip still running so it does not keep animating a holder that is being recycled.
     */
    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: FlexibleViewHolder, position: Int) {
        cancelAnimation()
    }

    /**
     * Runs once per new holder: binds the inflated front view and inflates both rear drawers
     * without a parent, since they are attached below as drawer views.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder {
        val inflater = LayoutInflater.from(view.context)
        val frontBinding = ItemRecordBinding.bind(view)
        val rearLeftBinding = ItemRecordLeftBinding.inflate(inflater, null, false)
        val rearRightBinding = ItemRecordRightBinding.inflate(inflater, null, false)
        // wrap the item root in a swipe wrapper unless it already is one
        val contentView = frontBinding.root
        // A view already inside a SmartSwipeWrapper is reused as is, so a holder is wrapped only
        // once.
        var wrapper = contentView.parent as? SmartSwipeWrapper
        if (wrapper == null) {
            val layoutParams = contentView.layoutParams
            val parent = contentView.parent as ViewGroup?
            val context = contentView.context
            // Uses the library's configured wrapper factory when one is set, otherwise a plain
            // SmartSwipeWrapper.
            val newWrapper = SmartSwipe.wrapperFactory?.createWrapper(context) ?: SmartSwipeWrapper(context)
            if (parent != null) {
                // The wrapper takes the content view's index and layout params, so the surrounding
                // layout keeps its order and sizing.
                val index = parent.indexOfChild(contentView)
                parent.removeView(contentView)
                parent.addView(newWrapper, index, layoutParams)
            } else if (layoutParams != null) {
                newWrapper.layoutParams = layoutParams
            }
            newWrapper.setContentView(contentView)
            wrapper = newWrapper
        }
        // Throws ClassCastException unless the adapter implements
        // SwipeGestureHandler.SwipeAcceptor.
        val acceptor = adapter as SwipeGestureHandler.SwipeAcceptor
        val swipeHandler = SwipeGestureHandler()
        // This value holds only until the first bind, which sets sensitivity to 1f.
        swipeHandler.sensitivity = 0.5f
        swipeHandler.acceptor = acceptor
        val gestureHandler = wrapper.addConsumer(swipeHandler)
        // Drawers are registered for directions 1 and 2, the same bits bindViewHolder enables per
        // status.
        gestureHandler.setDrawerView(1, rearLeftBinding.root)
        gestureHandler.setDrawerView(2, rearRightBinding.root)
        // The holder's itemView is the wrapper, not the inflated root.
        return RecordViewHolder(frontBinding, rearLeftBinding, rearRightBinding, adapter, gestureHandler)
    }

    /**
     * Returns true when other is not a RecordItem or any listed field differs; flagged, locked,
     * actionable, showDetails, unitText, countText and remaining are not compared, so a difference
     * only in those returns false.
     */
    override fun shouldNotifyChange(other: IFlexible<*>?): Boolean {
        if (other !is RecordItem) return true
        val otherItem = other
        return id != otherItem.id || sortOrder != otherItem.sortOrder || habitName != otherItem.habitName || status != otherItem.status || iconResId != otherItem.iconResId || statusText != otherItem.statusText || date != otherItem.date || style != otherItem.style || isSelectable != otherItem.isSelectable || header?.hasLabel != otherItem.header?.hasLabel || maxProgress != otherItem.maxProgress || progress != otherItem.progress
    }

    /**
     * Rebinds every view and the whole swipe setup on each call, because the holder and its
     * SwipeGestureHandler may have served another record before.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, fHolder: FlexibleViewHolder, position: Int, payloads: MutableList<Any>) {
        super.bindViewHolder(adapter, fHolder, position, payloads)
        // Both casts throw unless the adapter is a RecordsController and the holder came from
        // createViewHolder.
        val rc = adapter as RecordsController
        val holder = fHolder as RecordViewHolder
        val binding = holder.frontBinding
        // Including the id makes this shared-element name unique per record.
        binding.contentLayout.transitionName = "recordFrontTransition$id"
        // The listener keeps the position as of this bind.
        binding.contentLayout.setOnClickListener(SelectionClickListener(position, this, rc))
        binding.imageView.setImageResource(iconResId)
        binding.imageView.setColorFilter(style.baseColor, PorterDuff.Mode.SRC_IN)
        binding.imageView.transitionName = "recordImageTransition" + binding.imageView.id
        binding.textView3.text = habitName
        binding.textView3.setTextColor(style.highlightColor)
        // setPaintFlags replaces all flags, so anti-aliasing is set in both cases and
        // strike-through only for DONE.
        binding.textView3.setPaintFlags(if (status === Status.DONE) Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG else Paint.ANTI_ALIAS_FLAG)
        binding.textView3.transitionName = "recordTitleTransition" + binding.textView3.id
        binding.textView2.text = statusText
        binding.textView2.setTextColor(style.accentColor)
        binding.textView2.transitionName = "recordStatusTextTransition" + binding.textView2.id
        // Used as an expression without else, this when must cover every Status, so a new Status
        // value will not compile until it gets a branch here.
        @DrawableRes val icon = when (style.status) {
            Status.DONE -> 2131231192
            Status.SKIPPED -> 2131231310
            Status.TODO -> 2131231268
            Status.NEW -> 2131231322
            Status.LATE -> 2131231257
            Status.MISSED -> 2131231337
            Status.STRIKE -> 2131231229
            Status.PAUSE -> 2131231277
        }
        binding.imageView2.setImageResource(icon)
        binding.imageView2.setColorFilter(style.tintColor, PorterDuff.Mode.SRC_IN)
        binding.imageView2.transitionName = "recordStatusImageTransition" + binding.imageView2.id
        binding.textView.text = countText
        // Count, unit and progress bar appear only in the detailed layout.
        binding.textView.visibility = if (showDetails) View.VISIBLE else View.GONE
        binding.textView4.setText(unitText)
        binding.textView4.visibility = if (showDetails) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (showDetails) View.VISIBLE else View.GONE
        binding.progressBar.max = maxProgress
        binding.progressBar.progress = progress
        binding.progressBar.progressTintList = ColorStateList.valueOf(style.iconColor)
        val swipeConsumer = holder.swipeConsumer
        val rearLeftBinding = holder.rearLeftBinding
        // maxValue is what is left to reach the maximum and valueStep is half of it rounded;
        // maxProgress 10 and progress 3 give maxValue 7 and valueStep 4, as 3.5 rounds up.
        val maxValue = maxProgress - progress
        val valueStep = (maxProgress - progress).toFloat().div(2f).roundToInt()
        // The rear-left image appears only in the detailed layout and never for a SKIPPED record.
        rearLeftBinding.imageView.visibility = if (showDetails && status !== Status.SKIPPED) View.VISIBLE else View.GONE
        @DrawableRes val backgroundResId = when (style.status) {
            Status.SKIPPED -> 2131230984
            else -> 2131230982
        }
        rearLeftBinding.imageView.setBackgroundResource(backgroundResId)
        rearLeftBinding.imageView.setBackgroundResource(2131230982)
        rearLeftBinding.textView2.visibility = if (showDetails && status !== Status.SKIPPED) View.VISIBLE else View.GONE
        rearLeftBinding.textView2.text = "1"
        rearLeftBinding.textView2.setBackgroundResource(2131230981)
        rearLeftBinding.textView2.setBackgroundTintList(ColorStateList.valueOf(style.fallbackColor))
        // The step button is hidden when it would repeat the fixed "1" button or not stay below
        // maxValue: with 10 and 3 it shows 4 because 4 < 7, while maxProgress 4 and progress 2
        // give a step of 1, so it stays hidden.
        rearLeftBinding.textView.visibility = if (showDetails && status !== Status.SKIPPED && valueStep != 1 && valueStep < maxValue) View.VISIBLE else View.GONE
        rearLeftBinding.textView.text = valueStep.toString()
        rearLeftBinding.textView.setBackgroundResource(2131230981)
        rearLeftBinding.textView.setBackgroundTintList(ColorStateList.valueOf(style.fallbackColor))
        // textView3 is the inverse of the buttons above: shown when details are off or the record
        // is SKIPPED.
        rearLeftBinding.textView3.visibility = if (showDetails && status !== Status.SKIPPED) View.GONE else View.VISIBLE
        @StringRes val rearTextResId = when (style.status) {
            Status.SKIPPED -> 2132018385
            else -> 2132017508
        }
        rearLeftBinding.textView3.setText(rearTextResId)
        @DrawableRes val rearBackgroundResId = when (style.status) {
            Status.SKIPPED -> 2131230984
            else -> 2131230982
        }
        rearLeftBinding.textView3.setBackgroundResource(rearBackgroundResId)
        val rearRightBinding = holder.rearRightBinding
        // Shown only for detailed, not-yet-actioned records that have progress and a positive
        // remaining count; the label is the negated count, so remaining 3 shows -3.
        rearRightBinding.textView.visibility = if (showDetails && !status.isActioned && remaining > 0 && progress > 0) View.VISIBLE else View.GONE
        rearRightBinding.textView.text = remaining.unaryMinus().toString()
        rearRightBinding.textView.setBackgroundTintList(ColorStateList.valueOf(style.fallbackColor))
        // The condition reduces to: shown when the record is actioned, or when remaining is below
        // zero while progress is above zero; otherwise hidden.
        rearRightBinding.textView3.visibility = if (!status.isActioned && (status.isActioned || remaining >= 0 || progress <= 0)) View.GONE else View.VISIBLE
        rearRightBinding.textView3.setBackgroundResource(2131230984)
        rearRightBinding.textView3.setText(2132018385)
        // Shown for every record that is not yet actioned.
        rearRightBinding.textView2.visibility = if (status.isActioned) View.GONE else View.VISIBLE
        rearRightBinding.textView2.setBackgroundResource(2131230983)
        rearRightBinding.textView2.setText(2132018239)
        // Overrides the 0.5f set in createViewHolder.
        swipeConsumer.sensitivity = 1f
        // Mode 3 is used for detailed rows; SwipeStateListener skips its work while the mode is 3.
        swipeConsumer.swipeMode = if (showDetails) 3 else 1
        // reset all enabled swipe directions, then enable the allowed ones
        if ((swipeConsumer.openDirection and 0xf) != 0) {
            // A drawer left open by an earlier bind is closed without animation before the
            // direction bits are cleared.
            swipeConsumer.close(false)
        }
        // Clears only the low four bits and keeps any others.
        swipeConsumer.enabledDirections = swipeConsumer.enabledDirections and 0xf.inv()
        swipeConsumer.disableSwipeOnSettling = true
        // Direction 1 is allowed unless the record is DONE and direction 2 unless it is SKIPPED;
        // both also need an actionable record dated today or earlier.
        if (actionable && status !== Status.DONE && date <= LocalDate.now()) {
            swipeConsumer.enabledDirections = swipeConsumer.enabledDirections or 1
        }
        if (actionable && status !== Status.SKIPPED && date <= LocalDate.now()) {
            swipeConsumer.enabledDirections = swipeConsumer.enabledDirections or 2
        }
        // re-register the consumer in the adapter's exclusive group, dropping its old listeners
        val group = rc.swipeController
        // Removing first, then adding, leaves the consumer in the controller's group list once
        // with the group listener attached once.
        group.list.remove(swipeConsumer)
        swipeConsumer.removeListener(group.swipeListener)
        // Also drops the per-bind listeners added below on an earlier bind, which would otherwise
        // pile up on a recycled holder.
        swipeConsumer.listeners.clear()
        if (!group.list.contains(swipeConsumer)) {
            group.list.add(swipeConsumer)
            swipeConsumer.addListener(group.swipeListener)
        }
        // Detailed rows wire each rear button to its own click listener; the two step buttons get
        // the valueStep computed above.
        if (showDetails) {
            rearLeftBinding.imageView.setOnClickListener(SwipeNextClickListener(swipeConsumer, this, rc))
            rearLeftBinding.textView2.setOnClickListener(SwipeOneClickListener(swipeConsumer, this, rc))
            rearLeftBinding.textView.setOnClickListener(SwipeLimitClickListener(swipeConsumer, this, rc, valueStep))
            rearLeftBinding.textView3.setOnClickListener(SwipePrevClickListener(swipeConsumer, this, rc))
            rearRightBinding.textView.setOnClickListener(SwipeEdgeClickListener(swipeConsumer, this, rc))
            rearRightBinding.textView3.setOnClickListener(SwipeBackClickListener(swipeConsumer, this, rc))
            rearRightBinding.textView2.setOnClickListener(SwipeStepClickListener(swipeConsumer, this, rc, valueStep))
            swipeConsumer.addListener(RecordsSwipeListener(rc, this, holder))
            swipeConsumer.addListener(SwipeStateListener(this, rc))
        } else {
            // Plain rows report an open through DirectedSwipeListener; since showDetails is false
            // here, it passes maxProgress as the value.
            swipeConsumer.addListener(DirectedSwipeListener(0, this, rc))
        }

        // animation
        val change = payloads?.firstOrNull { it is RecordPayload && it === RecordPayload.CHANGE_STATUS } as? RecordPayload
        // The flip runs only when the payloads hold CHANGE_STATUS and the controller's tag equals
        // this id; any other bind styles the front view at once.
        if (change != null && rc.tag == id) {
            // Ends a previous flip first so its listener restyles the view before the reference is
            // replaced.
            cancelAnimation()
            // Rotates the front view about X from 180 to 0 degrees over 350 ms, once;
            // TitleAnimatorListener applies the resting style when it ends or is cancelled.
            animator = ObjectAnimator.ofFloat(holder.frontView, View.ROTATION_X, 180f, 0f)
            animator?.let {
                it.duration = 350
                it.repeatCount = 0
                it.addListener(TitleAnimatorListener(this, holder, binding.textView3, adapter))
                it.start()
            }
        } else {
            styleFrontView(holder, binding.textView3)
        }

        // Only the first item of this view type reports its bounds to the controller's listener.
        if (adapter.getSameTypePositionOf(this) == 0) {

            val view = holder.itemView

            // Bounds are read now only if layout is complete; otherwise RecordLayoutListener reads
            // them after the next layout.
            if (view.isLaidOut && !view.isLayoutRequested) {
                val bounds = view.boundsOf()
                rc.listener?.invoke(bounds)
            } else {
                view.addOnLayoutChangeListener(RecordLayoutListener(adapter))
            }
        }
    }


    /**
     * Applies the resting look of the front view; bind calls it when no flip runs, and
     * TitleAnimatorListener calls it after a flip.
     */
    fun styleFrontView(holder: FlexibleViewHolder, view: TextView) {
        view.setPaintFlags(if (status === Status.DONE) Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG else Paint.ANTI_ALIAS_FLAG)

        // Posted, so RecordBackgroundRunnable runs from the view's message queue after this call
        // returns.
        holder.itemView.post(RecordBackgroundRunnable(edge, this, holder))
        // Content is clipped to the background's outline.
        holder.frontView.clipToOutline = true
        // The background and foreground drawables differ between the detailed and plain layouts.
        holder.frontView.setBackgroundResource(if (showDetails) 2131230986 else 2131230987)
        @DrawableRes val foregroundResId = if (showDetails) 2131231463 else 2131231464
        holder.frontView.foreground = holder.itemView.context.getDrawable(foregroundResId)
    }

    /**
     * The rear-left, rear-right and front views come from the three bindings; the activation
     * elevation is always 0f.
     */
    class RecordViewHolder(@JvmField val frontBinding: ItemRecordBinding, @JvmField val rearLeftBinding: ItemRecordLeftBinding, @JvmField val rearRightBinding: ItemRecordRightBinding, adapter: FlexibleAdapter<*>, val swipeConsumer: SwipeGestureHandler) : FlexibleViewHolder(swipeConsumer.wrapper, adapter, false) {
        override fun getRearLeftView(): View {
            return rearLeftBinding.rootLayout
        }

        override fun getRearRightView(): View {
            return rearRightBinding.rootLayout
        }

        override fun getFrontView(): View {
            return frontBinding.contentLayout
        }

        override fun getActivationElevation(): Float {
            return 0f
        }
    }
}
