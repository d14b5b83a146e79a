// Stand-in for material-calendarview 2.x (see CalendarDay.kt): decorates the days it accepts.
package com.prolificinteractive.materialcalendarview

interface DayViewDecorator {
    fun shouldDecorate(day: CalendarDay): Boolean
    fun decorate(view: DayViewFacade)
}
