/*
 * Assembles the full additional info record by calling each section provider once, in order: app,
 * device, install, monetization, experiment, then user IDs.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico

class PicoAdditionalInfoCollector(
    private val appInfo: AppInfoFunction,
    private val deviceInfo: DeviceInfoFunction,
    private val installInfo: InstallInfoFunction,
    private val monetizationInfo: suspend () -> PicoAdditionalInfo.Monetization,
    private val experimentInfo: ExperimentInfoFunction,
    private val userIds: UserIdsProvider,
) {
    /**
     * The providers run one after another, and an exception from any of them ends the call with no
     * partial record.
     */
    suspend fun collectInfo(): PicoAdditionalInfo {
        return PicoAdditionalInfo(
            appInfo = appInfo.invoke(),
            device = deviceInfo.invoke(),
            install = installInfo.invoke(),
            monetization = monetizationInfo(),
            experiment = experimentInfo.invoke(),
            ids = userIds.invoke(),
        )
    }
}
