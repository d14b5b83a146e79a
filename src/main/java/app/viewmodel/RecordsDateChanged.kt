/*
 * Sets the records title to the localized "today" string when the date is the current date, and
 * otherwise to the date formatted with the view model's formatter.
 */
package app.viewmodel

import android.app.Application
import com.brivirel.productive.R
import org.threeten.bp.LocalDate

/**
 * Update formatted date text.
 * @see RecordsViewModel.dateChanged
 */
private class RecordsDateChanged(
    private val date: LocalDate,
    private val viewModel: RecordsViewModel
) {

    fun invoke() {
        // Compares against the device's current date at the time of the call.
        val format = if (date == LocalDate.now()) {
            viewModel.getApplication<Application>().getString(R.string.today)
        } else {
            date.format(viewModel.dateFormatter)
        }

        viewModel.titleText.value = format
    }
}
