package com.brivirel.productive.ui.screens.statistics

import androidx.navigation.NavDirections
import org.threeten.bp.LocalDate

/** The statistics screen's directions (written from its caller): a date opens that day's records. */
class StatisticsFragmentDirections private constructor() {
    companion object {
        fun actionStatisticsToRecords(date: LocalDate): NavDirections = ActionStatisticsToRecords(date)
    }
}
