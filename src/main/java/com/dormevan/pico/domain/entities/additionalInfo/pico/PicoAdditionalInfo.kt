package com.dormevan.pico.domain.entities.additionalInfo.pico

/**
 * What Pico sends about the app, the device, the install, the user's plan, the experiments and
 * the user's ids with the events.
 */
data class PicoAdditionalInfo(
    val appInfo: App,
    val device: Device,
    val install: Install,
    val monetization: Monetization,
    val experiment: Experiment,
    val ids: Map<String, String>,
) {
    data class App(val platform: String, val version: String, val bundleVersion: String)

    data class Device(val software: Software, val hardware: Hardware) {
        data class Software(
            val osVersion: String,
            val osBuild: String,
            val overallBuild: String,
            val osCountry: String,
            val osLanguage: String,
            val deviceId: String,
            val timezone: Timezone,
        ) {
            data class Timezone(val identifier: String, val observesDst: Boolean, val secondsFromGmt: Int)
        }

        data class Hardware(val model: String, val brand: String, val ram: Long)
    }

    data class Install(val installedBeforeBsp: Boolean)

    /** Whether the user pays (premium), and the active subscription's product id if known. */
    data class Monetization(val isPremium: Boolean, val subscriptionId: String?)

    /** Baseline: in no experiment; Segmented: each experiment with the segment assigned. */
    sealed class Experiment {
        object Baseline : Experiment()

        data class Segmented(val experiments: Map<String?, Int>) : Experiment()
    }
}
