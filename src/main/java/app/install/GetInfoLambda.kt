/*
 * Builds install info from package timestamps and stored flags, then caches it on the manager.
 */
package app.install

import java.util.Date

class GetInfoLambda(private val manager: InstallManager) {

    suspend operator fun invoke(): InstallInfo {
        val context = manager.context
        return context.packageManager.getPackageInfo(context.packageName, 0).let {
            // isInstalledBeforeBSP tries the stored flag, then the install source, then whether
            // the install and update times differ.
            InstallInfo(
                firstInstallDate = Date(it.firstInstallTime),
                lastUpdateDate = Date(it.lastUpdateTime),
                isInstalledBeforeBSP = manager.store.getBoolean(InstallManager.isOldUserKey)
                    ?: manager.installSource.isInstalledBeforeBSP()
                    ?: (it.firstInstallTime != it.lastUpdateTime)
            )
        }.also {
            manager.cachedInfo = it
        }
    }
}
