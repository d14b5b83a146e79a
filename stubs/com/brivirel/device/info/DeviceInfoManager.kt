package com.brivirel.device.info

/**
 * Stands in for the device-info SDK's manager (not on any registry; written from its one caller,
 * DeviceInfoModuleInitializer, which only starts it: nothing in the app reads device info from it).
 */
internal object DeviceInfoManager {

    fun initialize() = Unit
}
