package app.background

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.edit
import arrow.core.Option as Outcome
import timber.log.Timber as AppLogger
import java.util.SortedSet

/**
 * Detects app updates and allows to consume them.
 */
class UpdateDetector(
    private val context: Context,
    private val prefs: SharedPreferences,
    val tasks: SortedSet<BackgroundTask<*>?>
) {
    /**
     * Resolved on first use, so constructing the detector does not touch the package manager.
     */
    private val packageManager: PackageManager by lazy {
        context.packageManager
    }

    /**
     * Marks the current update as consumed.
     *
     * @param key - key to store the consumption status.
     */
    suspend fun consumeUpdate(key: String) {
        // The consumed flag is written only when package info can be read; otherwise only a log
        // line is written.
        fetchPackageInfo().fold(
            ifEmpty = { AppLogger.tag("UpdateDetector").d("Failed to consume update") },
            ifSome = { info ->
                prefs.edit {
                    // Only the key is stored, not the version, so once set the flag stays true
                    // across later updates.
                    putBoolean(key, true)
                }
                AppLogger.tag("UpdateDetector").d("$key consumed")
            }
        )
    }

    /**
     * Checks if the current update was consumed.
     *
     * @param key - key to check the consumption status.
     * @return true if the update was consumed, false otherwise.
     */
    suspend fun isConsumed(key: String): Boolean {
        // Reads as not consumed when package info cannot be read, even if the key is stored.
        return fetchPackageInfo().fold(
            ifEmpty = { false },
            ifSome = { info ->
                prefs.getBoolean(key, false)
            }
        )
    }

    /**
     * Checks if the app was updated.
     *
     * @return true if the app was updated, false otherwise.
     */
    suspend fun wasUpdated() : Boolean {
        return fetchPackageInfo().fold(
            ifEmpty = { false },
            ifSome = { info ->
                info.firstInstallTime != info.lastUpdateTime
            }
        )
    }

    suspend fun fetchPackageInfo(): Outcome<PackageInfo> {
        return Outcome.catch {
            packageManager.getPackageInfo(context.packageName, 0)
        }
    }
}
