/*
 * Sends each matching time-picker event, cast to TimeModel, to the fragment's view model; any
 * other event type throws here.
 */
package com.brivirel.productive.ui.screens.reminders

import com.brivirel.productive.ui.screens.time_picker.TimeModel
import app.request.RequestEvent
import app.request.RequestTagHolder

class TimePickerCallback(requestTag: String, private val fragment: RemindersPageFragment) : RequestTagHolder<RequestEvent>(requestTag) {

    override fun onMatchingEvent(event: RequestEvent) {
        val model = event as TimeModel
        fragment.viewModel.selectTime(model)
    }
}
