/*
 * Builds a device snapshot on each call. Software fields come from Android build constants, the
 * default locale and the default time zone. Hardware fields come from DeviceIdentifiers, which
 * uses the held context only for total memory.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico

import android.content.Context
import android.os.Build
import app.device.DeviceIdentifiers
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DeviceInfoFunction(private val context: Context) {
    /**
     * A missing release or build ID becomes an empty string. secondsFromGmt is the raw offset
     * without any daylight shift, so -18000000 ms gives -18000. observesDst is true only when the
     * current moment falls in daylight time.
     */
    suspend operator fun invoke(): PicoAdditionalInfo.Device {
        val deviceIdentifiers = DeviceIdentifiers()
        return PicoAdditionalInfo.Device(
            software = PicoAdditionalInfo.Device.Software(
                osVersion = Build.VERSION.SDK_INT.toString(),
                osBuild = Build.VERSION.RELEASE ?: "",
                overallBuild = Build.ID ?: "",
                osCountry = Locale.getDefault().country,
                osLanguage = Locale.getDefault().language,
                deviceId = DeviceIdentifiers.deviceId(),
                timezone =
                PicoAdditionalInfo.Device.Software.Timezone(
                    identifier = TimeZone.getDefault().id,
                    observesDst = TimeZone.getDefault().inDaylightTime(Date()),
                    secondsFromGmt = TimeZone.getDefault().rawOffset / 1000,
                ),
            ),
            hardware =
            PicoAdditionalInfo.Device.Hardware(
                model = deviceIdentifiers.model(),
                brand = deviceIdentifiers.manufacturer(),
                ram = DeviceIdentifiers.totalMemory(context),
            ),
        )
    }
}
