package com.brivirel.productive.ui.screens.habits

/** What a habits list adapter tells its rows about the screen they are shown on. */
interface IHabitsFragmentBehavior {
    /** True when the rows under [header] belong to today's list (no drag handle is shown then). */
    fun isToday(header: TimeOfDayHeaderItem): Boolean
}
