/*
 * Base view model for lists of habits grouped by time of day. Subclasses supply the item LiveData,
 * row binding and section creation. buildTimeSection works out the section's position among the
 * headers and its caption, then hands both to createTimeSection, which may return None.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.ids.IdentifiedItem
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import app.schedule.ui.TimeOfDayChecker
import app.strings2.SwipeItem
import app.strings2.TimeOfDayHeaderItem
import arrow.core.Option
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload

abstract class TimeOfDayHabitsViewModel<H: TimeOfDayHeaderItem>(
    application: Application,
    settings: TimeOfDayChecker
) : BaseCoroutineViewModel(application) {

    val payloadState = SingleEventLiveData<Pair<DetailsPayload, Int>>(false)

    private val habitToAlignHashMap = hashMapOf<Long, String>()

    abstract fun observeItems(): LiveData<List<SwipeItem>>

    abstract fun bindItem(item: IdentifiedItem<*>, position: Int)

    fun buildTimeSection(timeOfDay: TimeOfDay, headers: List<TimeOfDay>, isSelectionMode: Boolean): Option<H> {
        // indexOf gives -1 when timeOfDay is not among the headers, and that -1 is passed on as
        // the position.
        val position = headers.indexOf(timeOfDay)
        val captionRes = when (timeOfDay) {
            TimeOfDay.MORNING -> 2132017768
            TimeOfDay.AFTERNOON -> 2132017184
            TimeOfDay.EVENING -> 2132017524
            TimeOfDay.ANY_TIME -> 2132017504
            else -> -1
        }
        // Any time of day without a caption resource maps to -1 above and gets an empty caption
        // rather than a failed lookup.
        val caption = if (captionRes > 0) getApplication<Application>().getString(captionRes) else ""
        return createTimeSection(timeOfDay, position, caption, isSelectionMode)
    }

    abstract fun createTimeSection(
        timeOfDay: TimeOfDay,
        position: Int,
        caption: String,
        isSelectionMode: Boolean
    ): Option<H>
}
