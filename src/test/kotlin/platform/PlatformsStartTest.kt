package platform

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.codec.primary.AppContextHolder
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import feature.modules.FeatureModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import platforms.Platforms

/**
 * The platform start from DefaultApp: the graph's PlatformsInitializer keeps the application for the SDK modules,
 * reads assets/platforms_config.json, picks the free configuration (nothing paid) and starts the modules of its
 * init flow that are in the build.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformsStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAppsStartReadsPlatformsConfigAndStartsTheModules() {
        assertSame(ApplicationProvider.getApplicationContext<Application>(), AppContextHolder.context)
        val holder = Platforms.configHolder!!
        assertEquals(DistributionType.GOOGLE, holder.platformDistributionConfigs[0].distributionType)
        assertTrue(holder.platformDistributionConfigs[0].configs.all { it.isValid })
        assertEquals(PremiumConfiguration.FREE, Platforms.premiumConfiguration)
        assertTrue(Platforms.moduleInitMarks.values.contains(FeatureModule.DeviceInfo.afterInit))
        assertTrue(Platforms.moduleInitMarks.values.contains(FeatureModule.Advertiser.afterInit))
        assertTrue(Platforms.moduleInitMarks.values.contains(FeatureModule.Auth.afterInit))
    }
}
