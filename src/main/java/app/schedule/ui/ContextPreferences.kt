package app.schedule.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's default preferences, where the onboarding and time-of-day settings are kept. */
fun Context.createPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
