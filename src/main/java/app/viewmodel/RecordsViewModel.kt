package app.viewmodel

import android.app.Application
import android.text.format.DateFormat
import app.base.BaseViewModel
import app.base.MutableStateLiveData
import app.config.strings.PreferencesRepository
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import com.prolificinteractive.materialcalendarview.CalendarDay
import kotlinx.coroutines.launch
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class RecordsViewModel(
    application: Application,
    val preferences: PreferencesRepository,
    recordsForceOpen: RecordsForceOpen
) : BaseViewModel(application){
    val titleText = androidx.lifecycle.O_2<String>()
    val selectedDay = MutableStateLiveData<CalendarDay?>()
    val dateText = MutableStateLiveData<String>()
    /**
     * This uses the same locale pattern as the details title: abbreviated month and two-digit day,
     * fixed to the default locale when the ViewModel is built.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMdd"))

    init {
        launch {
        }
    }

}
