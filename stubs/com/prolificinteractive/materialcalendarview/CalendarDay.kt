// Stand-in for com.prolificinteractive:material-calendarview 2.x (not served by Maven Central; only
// 1.4.3, built on the old support library, is): a calendar day backed by a threeten LocalDate.
package com.prolificinteractive.materialcalendarview

import org.threeten.bp.LocalDate

class CalendarDay private constructor(val date: LocalDate) {

    val year: Int get() = date.year
    val month: Int get() = date.monthValue
    val day: Int get() = date.dayOfMonth

    fun isBefore(other: CalendarDay): Boolean = date.isBefore(other.date)
    fun isAfter(other: CalendarDay): Boolean = date.isAfter(other.date)

    override fun equals(other: Any?): Boolean = other is CalendarDay && other.date == date
    override fun hashCode(): Int = date.hashCode()
    override fun toString(): String = "CalendarDay{$year-$month-$day}"

    companion object {
        @JvmStatic
        fun today(): CalendarDay = from(LocalDate.now())

        @JvmStatic
        fun from(date: LocalDate): CalendarDay = CalendarDay(date)

        @JvmStatic
        fun from(year: Int, month: Int, day: Int): CalendarDay = CalendarDay(LocalDate.of(year, month, day))
    }
}
