package app.install

/**
 * Keeps this launch's app version (name and code) in the install store, so the next launch can tell
 * an update from an unchanged start.
 */
class SaveInfoLambda(private val manager: InstallManager) {

    suspend operator fun invoke() {
        val context = manager.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        manager.store.putString(InstallManager.appVersionKey, info.versionName ?: "")
        manager.store.putString(InstallManager.bundleVersionKey, info.longVersionCode.toString())
    }
}
