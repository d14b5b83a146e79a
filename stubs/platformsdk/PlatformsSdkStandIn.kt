package platformsdk

import app.premium.BillingManager
import events.AppEventsHolder
import remoteconfig.RemoteConfigRepository

/*
 * Stands in for the platform SDK's core beans that PlatformsInitializer takes (the SDK's billing
 * manager, app-events holder and remote-config repository, which no registry serves): its store
 * sells nothing, so a refresh finds no subscription and makes nobody premium; there is no SDK
 * event source to listen to and no remote config to keep.
 */
class PlatformsBillingStandIn : BillingManager {
    override fun refreshSubscription() = Unit
}

class PlatformsAppEventsStandIn : AppEventsHolder {
    override fun startListeningEvents() = Unit
}

class PlatformsRemoteConfigStandIn : RemoteConfigRepository
