/*
 * Keeps one SharedPreferences instance in prefs, which cannot be reassigned.
 */
package app.prefs

import android.content.SharedPreferences

class PrefsHolder(val prefs: SharedPreferences)
