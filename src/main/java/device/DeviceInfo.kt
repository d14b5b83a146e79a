package device

import android.os.Build

/** The device details that the settings' feedback e-mail appends below the user's text. */
class DeviceInfo {
    fun describe(): String =
        "Device: ${Build.MANUFACTURER} ${Build.MODEL}\nAndroid: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
}
