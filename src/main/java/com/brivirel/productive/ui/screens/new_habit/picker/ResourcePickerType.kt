/*
 * Two picker kinds, ICON and COLOR, kept intact under shrinking by @Keep.
 */
package com.brivirel.productive.ui.screens.new_habit.picker

import androidx.annotation.Keep

@Keep
enum class ResourcePickerType { ICON, COLOR }
