/*
 * Declares the platforms Koin module, whose bindings come from StartupActions(2). It also holds
 * small holder classes for a settings store and for event-tracking flags that always report true,
 * plus a provider of a Moshi adapter for OracleSettingsEntity.
 */
package app.di2

import app.externalids.StartupActions
import app.settings.SettingsStore
import com.brivirel.productive.platforms.monorepo.oracle.OracleSettingsEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import org.koin.dsl.module

/**
 * This module gets its bindings from StartupActions(2) instead of an inline block.
 */
val platformsModule = module { StartupActions(2).invoke(this) }

class StoreHolder {
    val store = SettingsStore()
}

class ShouldSendEventsHolder {
    val shouldSendEventsWhenSetupResponseNotPresent: suspend () -> Boolean = { true }
}

class TrackingFlagsHolder {
    val shouldTrackPurchaseEvents: suspend () -> Boolean = { true }
    val shouldTrackPurchaseIdentifiers: suspend () -> Boolean = { true }
}

class PlatformsSlotC

class PlatformsSlotE

class PlatformsSlotF

class PlatformsSlotG

class PlatformsSlotH

@OptIn(ExperimentalStdlibApi::class)
class OracleSettingsAdapterProvider(val moshi: Moshi) : () -> JsonAdapter<OracleSettingsEntity> {
    /**
     * Uses the reified moshi.adapter extension, which is why the class opts in to
     * ExperimentalStdlibApi; each call asks Moshi for the adapter again.
     */
    override fun invoke(): JsonAdapter<OracleSettingsEntity> = moshi.adapter()
}
