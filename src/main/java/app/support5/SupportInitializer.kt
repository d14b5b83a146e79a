/*
 * Acts as a factory function that builds a SupportController from its dependencies. As a side
 * effect, it registers a public debug menu toggle for reporting a bug. The toggle's action gets
 * the same controller instance, along with the settings-value and support-config fetchers. Each
 * call creates a new controller and calls addMenuItem again.
 */
package app.support5

import android.content.Context
import app.di2.PlatformsSlotH
import app.productive.concierge.Preferences
import app.evdaro.DebugMenuItem
import app.ui.model.AnalyticsTracker
import com.dormevan.customersupport.R
import deviceids.DeviceIdentifiers
import brimedex.Analytics
import serialization.MoshiProvider
import supportmenu.SupportMenuAction

class SupportInitializer(
    private val kernel: PlatformsSlotH,
    private val context: Context,
    private val identityProvider: Preferences,
    private val sessionStore: UserInfoFetcher,
    private val trackerStore: SettingsFetcher,
    private val settingsStore: AnalyticsTracker,
    private val eventBus: Analytics,
    private val supportSettings: SupportConfigFetcher,
    private val userStore: SettingsValueFetcher,
) : () -> SupportController {
    override fun invoke(): SupportController {
        // The serializer comes from the shared MoshiProvider, and a new DeviceIdentifiers is
        // created for each controller.
        val supportController = SupportController(
            kernel,
            context,
            identityProvider,
            sessionStore,
            trackerStore,
            MoshiProvider.moshi,
            DeviceIdentifiers(),
            settingsStore,
        )

        eventBus.addMenuItem(
            brimedex.Analytics.DebugMenuScope.PUBLIC,
            DebugMenuItem.DebugMenuToggle(
                context.getString(R.string.debugMenu_reportBug),
                "✉️",
                SupportMenuAction(userStore, supportController, context, supportSettings),
            ),
        )

        return supportController
    }
}
