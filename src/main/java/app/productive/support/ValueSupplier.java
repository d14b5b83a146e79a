/*
 * Returns a value chosen by kind from the source object. Kinds 0 and 1 return the view model owner
 * of the privacy banner fragment or the rate review fragment. Every other kind treats the source
 * as a log event and returns its name with a fixed space prefix.
 */
package app.productive.support;

import kotlin.jvm.functions.Function0;

import logging.LogEvent;

import com.brivirel.productive.ui.screens.rate_review.FiveSmilesRateReviewFragment;
import com.dormevan.legal.privacy.ui.banner.PrivacyBannerFragment;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public ValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                PrivacyBannerFragment banner = (PrivacyBannerFragment) source;
                return PrivacyBannerFragment.viewModelOwner(banner);
            case 1:
                FiveSmilesRateReviewFragment reviewFragment = (FiveSmilesRateReviewFragment) source;
                return FiveSmilesRateReviewFragment.viewModelOwner(reviewFragment);
        }
        LogEvent event = (LogEvent) source;
        // The prefix is seven spaces; a null name gives the prefix followed by "null".
        return "       " + event.name;
    }
}
