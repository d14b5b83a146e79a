package com.brivirel.device.info

/**
 * The device-info module's manager (declared nowhere; written from its one caller,
 * DeviceInfoModuleInitializer, which only starts it: nothing in the app reads device info from it).
 */
internal object DeviceInfoManager {

    fun initialize() = Unit
}
