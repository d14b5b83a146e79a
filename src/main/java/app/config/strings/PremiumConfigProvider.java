package app.config.strings;

import app.platform.init.PlatformConfig;

import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.PremiumConfiguration;

/**
 * Reports premium or free from the store's flag; distribution is always Google.
 */
public final class PremiumConfigProvider implements PlatformConfig {

    public final PreferenceStore premiumState;

    public PremiumConfigProvider(PreferenceStore premiumState) {
        this.premiumState = premiumState;
    }

    @Override
    public final PremiumConfiguration premiumConfiguration() {
        // The flag is read on every call, so a change in the store shows up on the next request.
        // True maps to PREMIUM, false to FREE.
        boolean isPremium = this.premiumState.readFlag();
        return isPremium ? PremiumConfiguration.PREMIUM : PremiumConfiguration.FREE;
    }

    @Override
    public final DistributionType distributionType() {
        return DistributionType.GOOGLE;
    }
}
