package app.platform.init

import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration

/**
 * Tells which entry of platforms_config.json applies: the store the app is distributed through
 * and whether the user is premium.
 */
interface PlatformConfig {
    fun premiumConfiguration(): PremiumConfiguration

    fun distributionType(): DistributionType
}
