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
import app.strings2.HeaderAdapter
import app.strings2.HeaderItem
import app.strings2.RecordPayload
import app.strings2.SwipeItem
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.databinding.ItemRecordBinding
import com.brivirel.productive.databinding.ItemRecordLeftBinding
import com.brivirel.productive.databinding.ItemRecordRightBinding
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.b_2
import kotlin.math.roundToInt
import util.option.None
import util.option.Outcome
import util.option.Some
import views.boundsOf
import org.threeten.bp.LocalDate

/**
 * Sort order, diffing and swipe rules for one habit record on one date; swiping needs the date to
 * be today or earlier, an actionable record and no lock.
 */
class RecordItem(id: String, headerOption: Outcome<HeaderRecordItem>, val style: RecordStyle, val status: Status, val habitId: Int, val habitName: String, @param:DrawableRes val iconResId: Int, val statusText: String, val date: LocalDate, val flagged: Boolean, val locked: Boolean, val actionable: Boolean, val showDetails: Boolean, val unitText: String, val countText: CharSequence?, val maxProgress: Int, val progress: Int, val remaining: Int) : HeaderItem(id, headerOption), Comparable<RecordItem> {
    private var animator: ObjectAnimator? = null
    /**
     * Set when a swipe starts and cleared when it ends; the swipe listeners report a move only if
     * this was set first.
     */
    var swiping = false

    init {
        isSelectable = false
    }

    /**
     * end() runs first so the view lands on its final rotation and the end listener restyles the
     * row. Listeners are removed only after that. Does nothing when no flip is running.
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

    override fun resolveSwipeEdge(adapter: Me.d_2<*>, position: Int): SwipeItem.SwipeEdge {
        // A None result from the lookup falls back to the DEFAULT edge.
        val o = OptionCatching.of(SwipeEdgeLookup(adapter, position, this))
        return when (o) {
            is None -> SwipeItem.SwipeEdge.DEFAULT
            is Some -> o.value as SwipeItem.SwipeEdge
        }
    }


    override fun canSwipe(): Boolean {
        // The date is checked against the device's current day on every call, so a row can become
        // swipeable without being rebuilt.
        return date <= LocalDate.now() && actionable && !locked
    }

    /**
     * Operands in the first compare are swapped, so non-actioned records sort before actioned
     * ones. Then unflagged comes before flagged, then habitId ascending. The id is the final
     * tie-break, so items with different ids never compare equal.
     */
    override fun compareTo(other: RecordItem): Int {
        var cmp = compareValues(!other.status.isActioned, !status.isActioned)
        if (cmp == 0) cmp = compareValues(flagged, other.flagged)
        if (cmp == 0) cmp = compareValues(habitId, other.habitId)
        if (cmp == 0) cmp = compareValues(id, other.id)
        return cmp
    }

    override fun e(): Int {
        return R.layout.item_record
    }

    override fun n(adapter: Me.d_2<*>, holder: Re.c_2) {
        cancelAnimation()
    }

    override fun r(view: View, adapter: Me.d_2<*>): Re.c_2 {
        val inflater = LayoutInflater.from(view.context)
        val frontBinding = ItemRecordBinding.bind(view)
        // Rear panels are inflated without a parent; they are attached only through the gesture
        // handler at slots 1 and 2.
        val rearLeftBinding = ItemRecordLeftBinding.inflate(inflater, null, false)
        val rearRightBinding = ItemRecordRightBinding.inflate(inflater, null, false)
        // wrap the item root in a swipe wrapper unless it already is one
        val contentView = frontBinding.root
        // Reuse an existing wrapper so creating holders repeatedly never nests wrappers.
        var wrapper = contentView.parent as? SmartSwipeWrapper
        if (wrapper == null) {
            val layoutParams = contentView.layoutParams
            val parent = contentView.parent as ViewGroup?
            val context = contentView.context
            // Falls back to a plain SmartSwipeWrapper when b_2.a gives none.
            val newWrapper = b_2.a?.createWrapper(context) ?: SmartSwipeWrapper(context)
            if (parent != null) {
                // The wrapper takes the content's index and layout params, so the parent's child
                // order and sizing stay unchanged.
                val index = parent.indexOfChild(contentView)
                parent.removeView(contentView)
                parent.addView(newWrapper, index, layoutParams)
            } else if (layoutParams != null) {
                newWrapper.layoutParams = layoutParams
            }
            newWrapper.setContentView(contentView)
            wrapper = newWrapper
        }
        // The adapter must implement SwipeAcceptor; any other adapter throws here.
        val acceptor = adapter as SwipeGestureHandler.SwipeAcceptor
        val swipeHandler = SwipeGestureHandler()
        // Overwritten with 1f on every bind.
        swipeHandler.U = 0.5f
        swipeHandler.swipeAcceptor = acceptor
        val gestureHandler = wrapper.addConsumer(swipeHandler)
        gestureHandler.C(1, rearLeftBinding.root)
        gestureHandler.C(2, rearRightBinding.root)
        return RecordViewHolder(frontBinding, rearLeftBinding, rearRightBinding, adapter, gestureHandler)
    }

    override fun t(other: Pe.c_2<*>?): Boolean {
        if (other !is RecordItem) return true
        val otherItem = other
        // Returns true when any listed field differs, or when other is not a RecordItem.
        return id != otherItem.id || habitId != otherItem.habitId || habitName != otherItem.habitName || status != otherItem.status || iconResId != otherItem.iconResId || statusText != otherItem.statusText || date != otherItem.date || style != otherItem.style || selected != otherItem.selected || (header as HeaderRecordItem?)?.hasTopSpacing != (otherItem.header as HeaderRecordItem?)?.hasTopSpacing || maxProgress != otherItem.maxProgress || progress != otherItem.progress
    }

    override fun l(adapter: Me.d_2<*>, fHolder: Re.c_2, position: Int, payloads: List<Any?>?) {
        super.l(adapter, fHolder, position, payloads)
        val rc = adapter as RecordsController
        val holder = fHolder as RecordViewHolder
        val binding = holder.frontBinding
        // The item id makes this transition name unique per row.
        binding.frontView.transitionName = "recordFrontTransition$id"
        binding.frontView.setOnClickListener(SelectionClickListener(position, this, rc))
        binding.imageView.setImageResource(iconResId)
        binding.imageView.setColorFilter(style.baseColor, PorterDuff.Mode.SRC_IN)
        binding.imageView.transitionName = "recordImageTransition" + binding.imageView.id
        binding.textView3.text = habitName
        binding.textView3.setTextColor(style.highlightColor)
        // setPaintFlags replaces every flag, so ANTI_ALIAS is repeated in both branches.
        binding.textView3.setPaintFlags(if (status === Status.DONE) Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG else Paint.ANTI_ALIAS_FLAG)
        binding.textView3.transitionName = "recordTitleTransition" + binding.textView3.id
        binding.textView2.text = statusText
        binding.textView2.setTextColor(style.accentColor)
        binding.textView2.transitionName = "recordStatusTextTransition" + binding.textView2.id
        // Keyed on style.status, not status. The when covers every Status, so adding a value
        // breaks compilation until an icon is chosen.
        @DrawableRes val icon = when (style.status) {
            Status.DONE -> 2131231192
            Status.SKIPPED -> 2131231310
            Status.GIVEN_UP -> 2131231268
            Status.FAILED -> 2131231322
            Status.IGNORED -> 2131231257
            Status.PLACEHOLDER -> 2131231337
            Status.LOCKED -> 2131231229
            Status.UNBLOCKED -> 2131231277
        }
        binding.imageView2.setImageResource(icon)
        binding.imageView2.setColorFilter(style.tintColor, PorterDuff.Mode.SRC_IN)
        binding.imageView2.transitionName = "recordStatusImageTransition" + binding.imageView2.id
        binding.textView.text = countText
        binding.textView.visibility = if (showDetails) View.VISIBLE else View.GONE
        binding.textView4.setText(unitText)
        binding.textView4.visibility = if (showDetails) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (showDetails) View.VISIBLE else View.GONE
        binding.progressBar.max = maxProgress
        binding.progressBar.progress = progress
        binding.progressBar.progressTintList = ColorStateList.valueOf(style.iconColor)
        val swipeConsumer = holder.swipeConsumer
        val rearLeftBinding = holder.rearLeftBinding
        // Example: maxProgress 10 and progress 3 give maxValue 7 and valueStep round(3.5) = 4.
        val maxValue = maxProgress - progress
        val valueStep = (maxProgress - progress).toFloat().div(2f).roundToInt()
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
        // The step button is hidden when it would repeat "+1" or reach past what is left. For
        // 10/7, maxValue is 3 and step 2 is shown; for 10/8, step 1 is hidden.
        rearLeftBinding.textView.visibility = if (showDetails && status !== Status.SKIPPED && valueStep != 1 && valueStep < maxValue) View.VISIBLE else View.GONE
        rearLeftBinding.textView.text = valueStep.toString()
        rearLeftBinding.textView.setBackgroundResource(2131230981)
        rearLeftBinding.textView.setBackgroundTintList(ColorStateList.valueOf(style.fallbackColor))
        // Shown exactly when the count buttons are hidden.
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
        // Shown only for a non-actioned record with some progress and a positive remainder. A
        // remainder of 4 reads "-4".
        rearRightBinding.textView.visibility = if (showDetails && !status.isActioned && remaining > 0 && progress > 0) View.VISIBLE else View.GONE
        rearRightBinding.textView.text = remaining.unaryMinus().toString()
        rearRightBinding.textView.setBackgroundTintList(ColorStateList.valueOf(style.fallbackColor))
        rearRightBinding.textView3.visibility = if (!status.isActioned && (status.isActioned || remaining >= 0 || progress <= 0)) View.GONE else View.VISIBLE
        rearRightBinding.textView3.setBackgroundResource(2131230984)
        rearRightBinding.textView3.setText(2132018385)
        rearRightBinding.textView2.visibility = if (status.isActioned) View.GONE else View.VISIBLE
        rearRightBinding.textView2.setBackgroundResource(2131230983)
        rearRightBinding.textView2.setText(2132018239)
        swipeConsumer.U = 1f
        // With details shown, SwipeStateListener returns early on both start and end.
        swipeConsumer.E = if (showDetails) 3 else 1
        // reset all enabled swipe directions, then enable the allowed ones
        if ((swipeConsumer.b and 0xf) != 0) {
            swipeConsumer.f(false)
        }
        swipeConsumer.C = swipeConsumer.C and 0xf.inv()
        swipeConsumer.H = true
        // Both directions require an actionable record dated today or earlier. Bit 1 is refused
        // for DONE and bit 2 for SKIPPED.
        if (actionable && status !== Status.DONE && date <= LocalDate.now()) {
            swipeConsumer.C = swipeConsumer.C or 1
        }
        if (actionable && status !== Status.SKIPPED && date <= LocalDate.now()) {
            swipeConsumer.C = swipeConsumer.C or 2
        }
        // re-register the consumer in the adapter's exclusive group, dropping its old listeners
        val group = rc.swipeController
        group.a.remove(swipeConsumer)
        swipeConsumer.F.remove(group.d)
        // Listeners added on earlier binds of this holder would otherwise pile up and fire
        // together.
        swipeConsumer.F.clear()
        if (!group.a.contains(swipeConsumer)) {
            group.a.add(swipeConsumer)
            swipeConsumer.a(group.d)
        }
        if (showDetails) {
            rearLeftBinding.imageView.setOnClickListener(RearLeftIconClickListener(swipeConsumer, this, rc))
            rearLeftBinding.textView2.setOnClickListener(AddOneClickListener(swipeConsumer, this, rc))
            // The step is captured at bind time; a changed step takes effect only after the next
            // bind.
            rearLeftBinding.textView.setOnClickListener(AddStepClickListener(swipeConsumer, this, rc, valueStep))
            rearLeftBinding.textView3.setOnClickListener(RearLeftStatusClickListener(swipeConsumer, this, rc))
            rearRightBinding.textView.setOnClickListener(SubtractRemainingClickListener(swipeConsumer, this, rc))
            rearRightBinding.textView3.setOnClickListener(RearRightStatusClickListener(swipeConsumer, this, rc))
            rearRightBinding.textView2.setOnClickListener(RearRightActionClickListener(swipeConsumer, this, rc, valueStep))
            swipeConsumer.a(RecordsSwipeListener(rc, this, holder))
            swipeConsumer.a(SwipeStateListener(this, rc))
        } else {
            // Without details, this single listener reports direction 0.
            swipeConsumer.a(DirectedSwipeListener(0, this, rc))
        }

        // animation
        val change = payloads?.firstOrNull { it is RecordPayload && it === RecordPayload.CHANGE_STATUS } as? RecordPayload
        if (change != null && rc.tag == id) {
            // Stops any earlier flip so two animators never drive the same rotation.
            cancelAnimation()
            // Turns the front view from 180 to 0 degrees over 350 ms. TitleAnimatorListener
            // restyles the row when the flip finishes.
            animator = ObjectAnimator.ofFloat(holder.e(), View.ROTATION_X, 180f, 0f)
            animator?.let {
                it.duration = 350
                it.repeatCount = 0
                it.addListener(TitleAnimatorListener(this, holder, binding.textView3, adapter))
                it.start()
            }
        } else {
            styleFrontView(holder, binding.textView3)
        }

        // Only the first row reports its bounds.
        if ((adapter as HeaderAdapter).positionOf(this) == 0) {

            val view = holder.itemView

            // A pending layout means the current bounds may be stale, so reporting waits for the
            // next layout pass.
            if (view.isLaidOut && !view.isLayoutRequested) {
                val bounds = view.boundsOf()
                rc.listener?.invoke(bounds)
            } else {
                view.addOnLayoutChangeListener(RecordLayoutListener(adapter))
            }
        }
    }


    /**
     * Reached either straight from bind or after the flip ends or is cancelled, so it must fully
     * restyle the row on its own.
     */
    fun styleFrontView(holder: Re.c_2, view: TextView) {
        view.setPaintFlags(if (status === Status.DONE) Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG else Paint.ANTI_ALIAS_FLAG)

        // Posted so the background is set after the current bind and layout work.
        holder.itemView.post(RecordBackgroundRunnable(swipeEdge, this, holder))
        // Clipping keeps the front content inside the background's outline.
        holder.e().clipToOutline = true
        holder.e().setBackgroundResource(if (showDetails) 2131230986 else 2131230987)
        @DrawableRes val foregroundResId = if (showDetails) 2131231463 else 2131231464
        holder.e().foreground = holder.itemView.context.getDrawable(foregroundResId)
    }

    /**
     * g, d and e return the rear-left, rear-right and front views; A always returns 0f.
     */
    class RecordViewHolder(val frontBinding: ItemRecordBinding, val rearLeftBinding: ItemRecordLeftBinding, val rearRightBinding: ItemRecordRightBinding, adapter: Me.d_2<*>, val swipeConsumer: SwipeGestureHandler) : Re.c_2(swipeConsumer.a, adapter, false) {
        override fun g(): View {
            return rearLeftBinding.rearLeftView
        }

        override fun d(): View {
            return rearRightBinding.rearRightView
        }

        override fun e(): View {
            return frontBinding.frontView
        }

        override fun A(): Float {
            return 0f
        }
    }
}
