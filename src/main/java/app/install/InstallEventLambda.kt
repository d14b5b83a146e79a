package app.install

import app.crypto2.Result
import com.dormevan.install.InstallEventData
import persistentid.BackupState

/**
 * What the Install event reports for this launch: the versions before and after, when the app is
 * new or was updated since the last save; a failure when the version did not change.
 */
internal suspend fun installEventData(manager: InstallManager): Result<Throwable, InstallEventData> {
    val context = manager.context
    val newAppVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    val oldAppVersion = manager.store.getString(InstallManager.appVersionKey)
    if (oldAppVersion == newAppVersion) return Result.Failure(IllegalStateException("No install or update"))
    val oldBundleVersion = manager.store.getString(InstallManager.bundleVersionKey)
    val state = if (oldAppVersion == null) BackupState.NEW else BackupState.EXISTING
    val installedBefore = manager.getInstallInfo().isInstalledBeforeBSP
    manager.saveInstallInfo()
    return Result.Success(InstallEventData(installedBefore, state, state, newAppVersion, oldAppVersion, oldBundleVersion))
}
