/*
 * Five sections, NAME through REMINDERS, kept intact under code shrinking by @Keep.
 */
package com.brivirel.productive.ui.screens.new_habit

import androidx.annotation.Keep

@Keep
enum class ShowSection {
    NAME, UNIT_GOAL, REPEAT, FINITE_GOAL, REMINDERS
}
