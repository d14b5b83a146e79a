package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * The device as Build and the ActivityManager describe it.
 */
class DeviceIdentifiers {
    fun model(): String = Build.MODEL

    fun manufacturer(): String = Build.MANUFACTURER

    companion object {
        /** The device's code name (Build.DEVICE). */
        fun deviceId(): String = Build.DEVICE

        /** The device's total memory in bytes. */
        fun totalMemory(context: Context): Long {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem
        }
    }
}
