package device

import android.content.Context
import android.os.Build

/**
 * The device details a feedback mail carries (declared nowhere; written from its callers, the
 * five-stars prompt and the settings' feedback entry).
 */
class DeviceInfo(private val context: Context) {

    fun describe(): String {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return "App $version, Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}), ${Build.MANUFACTURER} ${Build.MODEL}"
    }
}
