/*
 * Decides whether the installed build is older than a required or a suggested build number and, if
 * either holds, opens ForceUpdateActivity with an extra saying whether the update is forced. Both
 * thresholds come from suspend lambdas, and a null threshold skips that check. convert runs the
 * whole check.
 */
package app.forceupdate2

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.PackageInfoCompat
import app.forceupdate.Converter
import app.forceupdate.ForceUpdaterMinVersionLambda
import app.forceupdate.ForceUpdaterRecommendedVersionLambda
import com.dormevan.forceupdater.internal.ForceUpdateActivity

/**
 * Compares the app's build number with the Oracle settings' min_required_build_number and
 * min_suggested_build_number, and shows the update screen: forced below the required build,
 * dismissible below the suggested one.
 */
class ForceUpdaterImpl(
    private val context: Context,
    private val minVersion: ForceUpdaterMinVersionLambda,
    private val recommendedVersion: ForceUpdaterRecommendedVersionLambda,
) : Converter {

    /**
     * A getter, not a stored value, so each check asks the package manager again;
     * PackageInfoCompat reads the long version code on every platform level.
     */
    private val buildNumber: Long
        get() = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    suspend fun isForceUpdateRequired(): Boolean {
        // Example: build 41 with a minimum of 42 gives true, and build 42 gives false.
        val required = minVersion() ?: return false
        return buildNumber < required
    }

    suspend fun isUpdateSuggested(): Boolean {
        val suggested = recommendedVersion() ?: return false
        return buildNumber < suggested
    }

    suspend fun showForceUpdateAlertIfNeeded() {
        // This check runs first; when it is true, || skips isUpdateSuggested, so
        // recommendedVersion is only called when no update is forced.
        val forced = isForceUpdateRequired()
        if (forced || isUpdateSuggested()) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such
            // as the application context.
            val intent = Intent(context, ForceUpdateActivity::class.java)
                .putExtra("key-is-update-forced", forced)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override suspend fun convert() = showForceUpdateAlertIfNeeded()
}
