/*
 * Orders adapter items: sortKind 0 sorts habits and headers by section, and any other value casts
 * both arguments to ReminderItem and uses their natural order.
 */
package com.brivirel.productive.ui.screens.habits

import com.brivirel.productive.ui.screens.reminders.ReminderItem
import eu.davidea.flexibleadapter.items.IFlexible

class ItemComparator(val sortKind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (sortKind) {
            0 -> compareHabits(o1 as IFlexible<*>, o2 as IFlexible<*>)
            else -> compareReminders(o1 as ReminderItem, o2 as ReminderItem)
        }
    }

    private fun compareReminders(o1: ReminderItem, o2: ReminderItem): Int {
        // Reminders sort in their own order (by time of day).
        return compareValues(o1, o2)
    }

    // Groups habits by their header; a header sorts before the habits under it.
    private fun compareHabits(o1: IFlexible<*>, o2: IFlexible<*>): Int {
        // A header compared with a habit of its own section compares equal on the header, so the
        // fallback -1 (or 1 when the arguments are swapped) puts the header first; e.g. the
        // morning header against a morning habit gives -1. Habits under one header fall back to
        // their own compareTo, and any other item types compare as 0.
        return when (o1) {
            is TimeOfDayHeaderItem -> when (o2) {
                is TimeOfDayHeaderItem -> compareValues(o1, o2)
                is HabitItem -> compareValues(o1, o2.header)
                    .takeIf { it != 0 } ?: -1

                else -> 0
            }

            is HabitItem -> when (o2) {
                is TimeOfDayHeaderItem -> compareValues(o1.header, o2)
                    .takeIf { it != 0 } ?: 1

                is HabitItem -> compareValues(
                    o1.header,
                    o2.header
                ).takeIf { it != 0 }
                    ?: compareValues(o1, o2)

                else -> 0
            }

            else -> 0
        }
    }
}
