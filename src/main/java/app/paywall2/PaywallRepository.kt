package app.paywall2

import com.brivirel.productive.platforms.monorepo.oracle.entities.WebPaywall
import oracle2.SettingsSource

/** The web paywalls of the Oracle settings, by trigger; empty until settings are loaded. */
class PaywallRepository(private val settingsSource: SettingsSource) {
    @Suppress("UNCHECKED_CAST")
    val paywalls: Map<String, WebPaywall>
        get() = settingsSource.invoke()?.webPaywalls as? Map<String, WebPaywall> ?: emptyMap()
}
