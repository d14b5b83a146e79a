package app.viewmodel

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.strings.PreferenceStore
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class RecordsViewModel(
    application: Application,
    val preferenceStore: PreferenceStore,
    val forceOpen: RecordsForceOpen
) : BaseCoroutineViewModel(application) {
    val titleText = MutableLiveData<String>()
    val selectedDay = SingleEventLiveData<CalendarDay>(false)
    /** The paywall to open, by its source ("Today Screen"). */
    val showSubscriptions = SingleEventLiveData<String>(false)
    /**
     * This uses the same locale pattern as the details title: abbreviated month and two-digit day,
     * fixed to the default locale when the ViewModel is built.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMdd"))

    val title: LiveData<String> get() = titleText
    val selectDate: LiveData<CalendarDay> get() = selectedDay
    /** The stored premium flag ("billing.state"); the toolbar menu follows it. */
    val premiumStatus: LiveData<Boolean> = preferenceStore.observeValue()

    /**
     * Update formatted date text: today's date shows the localized "today" label instead of a
     * formatted date.
     */
    fun setToolbarDate(date: LocalDate) {
        titleText.value = if (date == LocalDate.now()) {
            getApplication<Application>().getString(R.string.today)
        } else {
            date.format(dateFormatter)
        }
    }

    /**
     * The week strip paged to the week starting [startDay]: the same weekday as the selected day
     * is selected in it (today when nothing is selected).
     */
    fun onMonthChanged(startDay: CalendarDay, selected: CalendarDay?) {
        selectedDay.setValue(if (selected == null) {
            CalendarDay.today()
        } else {
            val offset = Math.floorMod(selected.date.toEpochDay() - startDay.date.toEpochDay(), 7L)
            CalendarDay.from(startDay.date.plusDays(offset))
        })
    }
}
