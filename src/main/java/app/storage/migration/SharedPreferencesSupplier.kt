package app.storage.migration

import android.content.Context
import android.content.SharedPreferences

/**
 * kind 0: the app's default preferences, where an older version kept the backup persistent id
 * (under "backup_persistent_id").
 */
class SharedPreferencesSupplier(private val context: Context, private val kind: Int) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = when (kind) {
        0 -> context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        else -> throw IllegalArgumentException("SharedPreferencesSupplier: unknown kind $kind")
    }
}
