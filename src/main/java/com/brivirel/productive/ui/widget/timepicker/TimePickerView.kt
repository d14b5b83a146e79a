/*
 * Shows a time as three vertically scrolling columns (hours, minutes, AM/PM) and turns the entries
 * they currently select into a LocalTime. Setting `time` stores the value and calls updateViews,
 * which refills each adapter with zero-padded strings and smooth-scrolls each column to the
 * matching index. Reading `time` takes each column's `b` result, maps it through `l` to an adapter
 * index, and builds the time from the strings at those indices. The 24-hour setting is read once,
 * on first use, and it decides whether the AM/PM column is shown and read. Each column's `q`
 * instance is shared by the list, its adapter and its scroll listener.
 */
package com.brivirel.productive.ui.widget.timepicker

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.ui.widget.recyclerview.SnapScrollListener
import com.brivirel.productive.ui.widget.recyclerview.SpeedyLinearLayoutManager
import f0.w.e.q
import kotlinx.android.synthetic.main.time_picker_number_layout.view.*
import kotlinx.android.synthetic.main.time_picker_view.view.*
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class TimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val hoursSnapHelper = q()
    /**
     * Building the hours adapter reads this layout manager, so the first access to `hoursAdapter`
     * in init creates both.
     */
    private val hoursLayoutManagerLazy = lazy {
        SpeedyLinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false,
            100f
        )
    }
    private val hoursLayoutManager by hoursLayoutManagerLazy
    private val hoursAdapterLazy =
        lazy { TimePickerValuesAdapter(hoursSnapHelper, hoursLayoutManager) }
    private val hoursAdapter by hoursAdapterLazy
    /**
     * This listener gets the same `q` instance that init attaches to the list and that the adapter
     * reads when binding rows.
     */
    private val hoursScrollListener = SnapScrollListener(hoursSnapHelper)

    private val minutesSnapHelper = q()
    private val minutesLayoutManagerLazy = lazy {
        SpeedyLinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false,
            100f
        )
    }
    private val minutesLayoutManager by minutesLayoutManagerLazy
    private val minutesAdapterLazy =
        lazy { TimePickerValuesAdapter(minutesSnapHelper, minutesLayoutManager) }
    private val minutesAdapter by minutesAdapterLazy
    private val minutesScrollListener = SnapScrollListener(minutesSnapHelper)

    private val amPmSnapHelper = q()
    private val amPmLayoutManagerLazy = lazy {
        SpeedyLinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false,
            100f
        )
    }
    private val amPmLayoutManager by amPmLayoutManagerLazy
    private val amPmAdapterLazy =
        lazy { TimePickerValuesAdapter(amPmSnapHelper, amPmLayoutManager) }
    private val amPmAdapter by amPmAdapterLazy
    private val amPmScrollListener = SnapScrollListener(amPmSnapHelper)

    /**
     * Because the value is cached, later changes to the system's 24-hour setting do not reach an
     * existing view.
     */
    private val is24HourLazy = lazy { DateFormat.is24HourFormat(context) }
    private val is24Hour by is24HourLazy

    /**
     * Only the setter changes this. Scrolling never updates it, so the getter reads the lists
     * instead.
     */
    private var currentTime: LocalTime = LocalTime.MIDNIGHT
    /**
     * The English locale makes the "AM" and "PM" text built in the getter parse whatever the
     * device locale is.
     */
    private var formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)

    var time: LocalTime
        get() {
            // If any `b` result is null, the getter throws instead of guessing a value.
            val selectedHours = hoursSnapHelper.b(hoursLayoutManager)
            val selectedMinutes = minutesSnapHelper.b(minutesLayoutManager)
            return if (is24Hour) {
                if (selectedHours == null || selectedMinutes == null) throw IllegalStateException("TimePicker view has not been initialized yet.")
                val hoursPosition = hoursLayoutManager.l(selectedHours)
                val minutesPosition = minutesLayoutManager.l(selectedMinutes)
                // In 24-hour mode the items are "00".."23" and "00".."59", so toInt gives the
                // values directly. For example, indices 9 and 45 give 09:45.
                LocalTime.of(
                    hoursAdapter.items[hoursPosition].toInt(),
                    minutesAdapter.items[minutesPosition].toInt()
                )
            } else {
                val selectedAmPm = amPmSnapHelper.b(amPmLayoutManager)
                if (selectedHours == null || selectedMinutes == null || selectedAmPm == null) throw IllegalStateException(
                    "TimePicker view has not been initialized yet."
                )
                val hoursPosition = hoursLayoutManager.l(selectedHours)
                val minutesPosition = minutesLayoutManager.l(selectedMinutes)
                val amPmPosition = amPmLayoutManager.l(selectedAmPm)
                // For example, hours index 6 ("07"), minutes "30" and AM/PM position 1 build
                // "07:30 PM", which parses to 19:30. Position 0 means AM, matching the ordinal
                // order of Meridiem.
                LocalTime.parse(
                    "${hoursAdapter.items[hoursPosition]}:${minutesAdapter.items[minutesPosition]} ${if (amPmPosition == 0) "AM" else "PM"}",
                    formatter
                )
            }
        }
        set(value) {
            // The getter still reflects the lists' scroll state rather than this stored value.
            currentTime = value
            updateViews()
        }

    init {
        // This must come before the synthetic `hoursRecyclerView` and the other list references
        // below, because they resolve to children of the inflated layout.
        FrameLayout.inflate(context, R.layout.time_picker_view, this)

        hoursRecyclerView.apply {
            setHasFixedSize(true)
            adapter = hoursAdapter
            layoutManager = hoursLayoutManager
        }
        // `a` is called only after the adapter and layout manager are set on the list.
        hoursSnapHelper.a(hoursRecyclerView)
        hoursRecyclerView.addOnScrollListener(hoursScrollListener)
        minutesRecyclerView.apply {
            setHasFixedSize(true)
            adapter = minutesAdapter
            layoutManager = minutesLayoutManager
        }
        minutesSnapHelper.a(minutesRecyclerView)
        minutesRecyclerView.addOnScrollListener(minutesScrollListener)
        amPmRecyclerView.apply {
            setHasFixedSize(true)
            adapter = amPmAdapter
            layoutManager = amPmLayoutManager
        }
        amPmSnapHelper.a(amPmRecyclerView)
        amPmRecyclerView.addOnScrollListener(amPmScrollListener)

        // At first this shows MIDNIGHT: 00 and 00 in 24-hour mode, or 12, 00 and AM in 12-hour
        // mode.
        updateViews()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half of this view's height lets the first and last values snap to the centre
        val spacing = (measuredHeight / 2)
        // The same padding goes on all three columns and is set again on every size change.
        hoursRecyclerView.setPadding(0, spacing, 0, spacing)
        minutesRecyclerView.setPadding(0, spacing, 0, spacing)
        amPmRecyclerView.setPadding(0, spacing, 0, spacing)
    }

    private fun updateViews() {
        // This local shadows the companion's `hoursRange`, so the companion value has to be named
        // through TimePickerView.
        val hoursRange = if (is24Hour) TimePickerView.hoursRange else hours12Range

        // Update hours section
        val hours = if (!is24Hour) (currentTime.hour + 11) % 12 + 1 else currentTime.hour
        hoursAdapter.setItems(hoursRange.map { String.format("%02d", it) })
        // For the 12-hour range this index is `hours` minus 1, for example 12 at index 11.
        val hoursPosition = hoursRange.indexOf(hours)
        if (hoursPosition != -1) hoursRecyclerView.smoothScrollToPosition(hoursPosition)

        // Update minutes section
        minutesAdapter.setItems(TimePickerView.minutesRange.map { String.format("%02d", it) })
        val minutesPosition = TimePickerView.minutesRange.indexOf(currentTime.minute)
        if (minutesPosition != -1) minutesRecyclerView.smoothScrollToPosition(minutesPosition)

        // Update AM/PM section
        if (!is24Hour) {
            // AM is 0 and PM is 1, the same order as `amPmNames` and the getter's `amPmPosition ==
            // 0` check.
            val meridiemPosition =
                (if (currentTime.hour >= 12) Meridiem.PM else Meridiem.AM).ordinal
            if (meridiemPosition != -1) amPmRecyclerView.smoothScrollToPosition(meridiemPosition)
        }
        // The AM/PM items are filled even in 24-hour mode, where the column is only hidden.
        amPmAdapter.setItems(amPmNames)
        amPmRecyclerView.isVisible = !is24Hour
    }

    enum class Meridiem {
        AM, PM
    }

    class TimePickerValuesAdapter(
        private val snapHelper: q,
        private val layoutManager: LinearLayoutManager
    ) : RecyclerView.Adapter<TimePickerValuesAdapter.ValueViewHolder>() {

        /**
         * The getter reads this by index, so each index must line up with the position returned by
         * `l`.
         */
        val items = mutableListOf<String>()


        fun setItems(items: List<String>){
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
            // The selection is worked out when a row is bound. If `b` returns null, the position
            // is -1 and every row gets the normal colour.
            val selectedItem = snapHelper.b(layoutManager)
            val selectedPosition = selectedItem?.let(layoutManager::l) ?: -1

            holder.itemView.run {
                numberTextView.text = items[position]
                val colorId = if (position == selectedPosition) R.color.picker_text_color_selected
                else R.color.picker_text_color
                numberTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        colorId
                    )
                )
            }
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.time_picker_number_layout, parent, false)
            return ValueViewHolder(itemView)
        }

        class ValueViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object{
        /**
         * The 12-hour range starts at 1, so its indices are shifted by one against the hour
         * values.
         */
        private val hoursRange = 0 ..23
        private val hours12Range = 1 ..12
        private val minutesRange = 0 ..59
        /**
         * This gives ["AM", "PM"] in ordinal order.
         */
        private val amPmNames = Meridiem.values().map { it.name }
    }
}
