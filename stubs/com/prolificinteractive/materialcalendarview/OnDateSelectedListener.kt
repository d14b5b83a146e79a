// Stand-in for material-calendarview 2.x (see CalendarDay.kt).
package com.prolificinteractive.materialcalendarview

fun interface OnDateSelectedListener {
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}
