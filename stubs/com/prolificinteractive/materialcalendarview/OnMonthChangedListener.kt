// Stand-in for material-calendarview 2.x (see CalendarDay.kt).
package com.prolificinteractive.materialcalendarview

fun interface OnMonthChangedListener {
    fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay)
}
