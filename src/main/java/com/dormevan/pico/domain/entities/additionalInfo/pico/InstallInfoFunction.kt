/*
 * Reads whether the app was installed before BSP from the install store's install info, fetching
 * it again on every call.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico

import app.install.InstallStore

class InstallInfoFunction(private val installProvider: InstallStore) {
    suspend operator fun invoke(): PicoAdditionalInfo.Install {
        return PicoAdditionalInfo.Install(
            installedBeforeBsp = installProvider.getInstallInfo().isInstalledBeforeBSP,
        )
    }
}
