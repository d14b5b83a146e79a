/*
 * Shows a wheel-style time picker built from three vertical lists for hours, minutes and an AM/PM
 * marker, where the value snapped to the middle of each list is the selection. Setting time stores
 * it and calls updatePickers, which refills the lists with zero-padded strings and scrolls each to
 * the matching entry. Reading time instead inspects the snapped rows and converts their strings
 * back into a LocalTime. The AM/PM list is shown and read only on a 12-hour clock, and each
 * adapter shares its list's snap helper and layout manager so it can highlight the snapped row.
 */
package com.brivirel.productive.widget.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemTimePickerValueBinding
import com.brivirel.productive.databinding.LayoutTimepickerViewBinding
import com.brivirel.productive.ui.widget.recyclerview.SpeedyLinearLayoutManager

import java.text.NumberFormat
import java.util.Locale

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

import android.text.format.DateFormat
import snap.SnapScrollListener

class TimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so bind runs only after init has inflated the layout into this view; an eager bind
     * would run before the child views exist.
     */
    private val binding: LayoutTimepickerViewBinding by lazy { LayoutTimepickerViewBinding.bind(this) }
    private val hoursSnapHelper = LinearSnapHelper()
    private val hoursLayoutManager: SpeedyLinearLayoutManager by lazy { SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false, 100f) }
    /**
     * Given the same snap helper and layout manager as the hours list so binding can tell which
     * row is currently snapped.
     */
    private val hoursAdapter: TimeValueAdapter by lazy { TimeValueAdapter(hoursSnapHelper, hoursLayoutManager) }
    private val minutesSnapHelper = LinearSnapHelper()
    private val minutesLayoutManager: SpeedyLinearLayoutManager by lazy { SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false, 100f) }
    private val minutesAdapter: TimeValueAdapter by lazy { TimeValueAdapter(minutesSnapHelper, minutesLayoutManager) }
    private val amPmSnapHelper = LinearSnapHelper()
    private val amPmLayoutManager: SpeedyLinearLayoutManager by lazy { SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false, 100f) }
    private val amPmAdapter: TimeValueAdapter by lazy { TimeValueAdapter(amPmSnapHelper, amPmLayoutManager) }
    /**
     * Only written by the setter and read by updatePickers; the getter ignores it and reads the
     * scroll state, so after the user scrolls this holds the last value set, not the one shown.
     */
    private var currentTime: LocalTime = LocalTime.MIDNIGHT
    var time: LocalTime
        get() {
            // Null while a list has no laid-out rows, which makes the getter throw below.
            val hours = hoursSnapHelper.findSnapView(hoursLayoutManager)
            val minutes = minutesSnapHelper.findSnapView(minutesLayoutManager)
            return if (isTwentyFourHour) {
                if (hours != null && minutes != null) {
                    // Items are two-digit strings, so "07" and "05" give 07:05.
                    LocalTime.of(
                        hoursAdapter.items[hoursLayoutManager.getPosition(hours)].toInt(),
                        minutesAdapter.items[minutesLayoutManager.getPosition(minutes)].toInt()
                    )
                } else {
                    throw IllegalStateException("TimePicker view has not been initialized yet.")
                }
            } else {
                val amPm = amPmSnapHelper.findSnapView(amPmLayoutManager)
                if (hours != null && minutes != null && amPm != null) {
                    // Builds for example "07:05 PM" when the marker list is at position 1, which
                    // timeFormatter parses to 19:05; position 0 means AM because amPmValues
                    // follows Meridiem order.
                    val timeString = "${hoursAdapter.items[hoursLayoutManager.getPosition(hours)]}:" +
                            "${minutesAdapter.items[minutesLayoutManager.getPosition(minutes)]} " +
                            (if (amPmLayoutManager.getPosition(amPm) == 0) "AM" else "PM")
                    LocalTime.parse(timeString, timeFormatter)
                } else {
                    throw IllegalStateException("TimePicker view has not been initialized yet.")
                }
            }
        }
        set(value) {
            currentTime = value
            updatePickers()
        }
    /**
     * Read from the system setting once, on first use, so a later change of that setting does not
     * reach an existing view.
     */
    private val is24HourFormat: Boolean by lazy { DateFormat.is24HourFormat(context) }
    val isTwentyFourHour: Boolean get() = is24HourFormat

    /**
     * English locale so the "AM" and "PM" text built in the getter parses whatever the device
     * locale is.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)

    init {
        // Must come before the first binding access, which triggers the lazy bind.
        inflate(context, R.layout.layout_timepicker_view, this)
        with(binding.secondRecyclerView) {
            setHasFixedSize(true)
            adapter = hoursAdapter
            layoutManager = hoursLayoutManager
            hoursSnapHelper.attachToRecyclerView(this)
            addOnScrollListener(SnapScrollListener(hoursSnapHelper))
        }
        with(binding.thirdRecyclerView) {
            setHasFixedSize(true)
            adapter = minutesAdapter
            layoutManager = minutesLayoutManager
            minutesSnapHelper.attachToRecyclerView(this)
            addOnScrollListener(SnapScrollListener(minutesSnapHelper))
        }
        with(binding.firstRecyclerView) {
            setHasFixedSize(true)
            adapter = amPmAdapter
            layoutManager = amPmLayoutManager
            amPmSnapHelper.attachToRecyclerView(this)
            addOnScrollListener(SnapScrollListener(amPmSnapHelper))
        }
        // Fills the lists straight away, showing midnight until time is set.
        updatePickers()
    }

    @Suppress("MagicNumber")
    fun updatePickers() {
        // English digits and at least two of them, so 5 becomes "05", matching both the displayed
        // format and the toInt calls in the getter.
        val formatter = NumberFormat.getInstance(Locale.ENGLISH).apply {
            minimumIntegerDigits = 2
        }
        with(binding.secondRecyclerView) {
            val range = if (isTwentyFourHour) hoursRange else hours12Range
            // For example hour 0 gives (0 + 11) % 12 + 1 = 12, hour 13 gives 1 and hour 12 gives
            // 12.
            val hoursValue = if (!isTwentyFourHour) {
                // Maps 0..23 onto the 1..12 clock face
                (currentTime.hour + 11) % 12 + 1
            } else {
                currentTime.hour
            }
            hoursAdapter.setItems(range.mapTo(ArrayList()) { formatter.format(it) })
            // indexOf gives the offset from the range start, so 12 in 1..12 scrolls to position
            // 11.
            range.indexOf(hoursValue).takeIf { it != -1 }?.let {
                scrollToPosition(it)
            }
        }
        with(binding.thirdRecyclerView) {
            minutesAdapter.setItems(minutesRange.mapTo(ArrayList()) { formatter.format(it) })
            minutesRange.indexOf(currentTime.minute).takeIf { it != -1 }?.let {
                scrollToPosition(it)
            }
        }
        if (!isTwentyFourHour) {
            // Noon and later count as PM, and a Meridiem ordinal matches its position in
            // amPmValues.
            val value = if (!currentTime.isBefore(LocalTime.NOON)) Meridiem.PM else Meridiem.AM
            value.ordinal.takeIf { it != -1 }?.let {
                binding.firstRecyclerView.scrollToPosition(it)
            }
        }
        with(binding.firstRecyclerView) {
            amPmAdapter.setItems(amPmValues)
            // Hidden on a 24-hour clock, where the getter never reads this list.
            visibility = if (!isTwentyFourHour) VISIBLE else GONE
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half this view's height as top and bottom padding lets the first and last values reach
        // the middle of each list, e.g. a 300 px tall view pads each list by 150 px.
        val padding = measuredHeight / 2
        binding.secondRecyclerView.setPadding(0, padding, 0, padding)
        binding.thirdRecyclerView.setPadding(0, padding, 0, padding)
        binding.firstRecyclerView.setPadding(0, padding, 0, padding)
    }

    enum class Meridiem { AM, PM }

    /**
     * Shows one list of string values and colours the row that its snap helper reports as snapped.
     */
    class TimeValueAdapter(
        private val snapHelper: LinearSnapHelper,
        private val layoutManager: SpeedyLinearLayoutManager
    ) : RecyclerView.Adapter<TimeValueAdapter.ValueViewHolder>() {
        val items: ArrayList<String> = arrayListOf()
        override fun getItemCount(): Int = items.count()
        override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
            // Falls back to -1 when nothing is snapped, so no row gets the accent colour.
            val selected = snapHelper.findSnapView(layoutManager)?.let {
                layoutManager.getPosition(it)
            } ?: -1
            with(holder.binding) {
                valueText.text = items[position]
                valueText.setTextColor(
                    root.context.getColor(
                        if (position == selected) R.color.fontAccent
                        else R.color.fontPrimary
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder =
            ValueViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_time_picker_value, parent, false))

        /**
         * Replaces the contents in place and rebinds every row; items is the same list the getter
         * indexes into.
         */
        fun setItems(items: ArrayList<String>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        class ValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding: ItemTimePickerValueBinding by lazy { ItemTimePickerValueBinding.bind(itemView) }
        }
    }

    companion object {
        @Suppress("MagicNumber")
        private val hoursRange = 0..23

        @Suppress("MagicNumber")
        private val hours12Range = 1..12

        @Suppress("MagicNumber")
        private val minutesRange = 0..59

        /**
         * Yields ["AM", "PM"], the order the getter and updatePickers rely on for positions 0 and
         * 1.
         */
        @Suppress("MagicNumber")
        private val amPmValues = Meridiem.values().mapTo(ArrayList()) { it.name }
    }
}
