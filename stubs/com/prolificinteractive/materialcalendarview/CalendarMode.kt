// Stand-in for material-calendarview 2.x (see CalendarDay.kt): month or week display.
package com.prolificinteractive.materialcalendarview

enum class CalendarMode(val visibleWeeksCount: Int) { MONTHS(6), WEEKS(1) }
