package com.dormevan.pico.domain.entities.additionalInfo.pico

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.di2.PlatformsSlot

/**
 * The app's part of the additional info: the platform name, the version name and the version code.
 */
class AppInfoFunction(private val scope: PlatformsSlot.PicoSlot, private val context: Context) {
    suspend operator fun invoke(): PicoAdditionalInfo.App {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The platform name is fixed, and the version code is turned into a String.
        return PicoAdditionalInfo.App(
            "productive_android",
            packageInfo.versionName ?: "",
            PackageInfoCompat.getLongVersionCode(packageInfo).toString(),
        )
    }
}
