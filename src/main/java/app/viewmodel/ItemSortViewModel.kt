/*
 * Holds calendar pager items in a TreeSet, so they stay sorted and deduplicated by their natural
 * ordering.
 */
package app.viewmodel

import android.app.Application
import app.calendar.CalendarPagerItem
import app.prefs3.BaseCoroutineViewModel
import java.util.TreeSet

class ItemSortViewModel(application: Application) : BaseCoroutineViewModel(application) {
    var items = TreeSet<CalendarPagerItem>()
}
