package platform

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.strings.PlatformsInitializer
import app.platform.init.PlatformConfig
import app.premium.BillingManager
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import events.AppEventsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import platforms.Platforms
import remoteconfig.RemoteConfigRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformsStartTest {

    @Test
    fun startReadsPlatformsConfigAndPicksThePremiumConfiguration() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        var refreshed = false
        var listening = false
        val platformConfig = object : PlatformConfig {
            override fun premiumConfiguration() = PremiumConfiguration.FREE
            override fun distributionType() = DistributionType.GOOGLE
        }
        PlatformsInitializer(
            application,
            platformConfig,
            object : AppEventsHolder {
                override fun startListeningEvents() { listening = true }
            },
            "productive",
            object : RemoteConfigRepository {},
            object : BillingManager {
                override fun refreshSubscription() { refreshed = true }
            },
        ).start()

        val holder = assertNotNull(Platforms.configHolder).let { Platforms.configHolder!! }
        assertEquals(DistributionType.GOOGLE, holder.platformDistributionConfigs[0].distributionType)
        assertTrue(holder.platformDistributionConfigs[0].configs.all { it.isValid })
        assertEquals(PremiumConfiguration.FREE, Platforms.premiumConfiguration)
        assertTrue(refreshed)
        assertTrue(listening)
    }
}
