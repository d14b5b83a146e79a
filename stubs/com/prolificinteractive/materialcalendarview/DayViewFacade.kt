// Stand-in for material-calendarview 2.x (see CalendarDay.kt): what a decorator sets on a day.
package com.prolificinteractive.materialcalendarview

import android.graphics.drawable.Drawable

class DayViewFacade {
    var backgroundDrawable: Drawable? = null
        private set
    var selectionDrawable: Drawable? = null
        private set
    val spans = mutableListOf<Any>()
    var isDayDisabled = false
        private set

    fun setBackgroundDrawable(drawable: Drawable) { backgroundDrawable = drawable }
    fun setSelectionDrawable(drawable: Drawable) { selectionDrawable = drawable }
    fun addSpan(span: Any) { spans += span }
    fun setDaysDisabled(daysDisabled: Boolean) { isDayDisabled = daysDisabled }
}
