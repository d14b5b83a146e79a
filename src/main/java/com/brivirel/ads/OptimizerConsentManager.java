/*
 * Static helpers answer consent questions by asking MoPub's PersonalInfoManager, reporting false
 * when no manager is available. gdprConsentString returns one of two fixed strings, chosen by
 * whether personal information may be collected.
 */
package com.brivirel.ads;

import androidx.annotation.Keep;

import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

import app.core.state.SdkState;

public class OptimizerConsentManager {
    @Keep
    public static boolean canCollectInformation() {
        final PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        // A null manager short-circuits to false.
        return manager != null && manager.canCollectPersonalInformation();
    }

    @Keep
    public static boolean gdprApplies() {
        final PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        // The ternary yields null when there is no manager, and null never equals Boolean.TRUE, so
        // that case gives false.
        return (manager != null ? manager.gdprApplies() : null) == Boolean.TRUE;
    }

    @Keep
    public static String gdprConsentString() {
        // The choice depends only on canCollectInformation, not on whether GDPR applies.
        if (canCollectInformation()) {
            return "BOOJ64BOOJ64BAhABBENAY-AAAAQB7______b9_3__7v9uT7Kr_K7VfxiHGQr2hGVA8KBOAo";
        } else {
            return "BOOJ64BOOJ7c2AhABBENAYAAAAAQCAAA";
        }
    }

    @Keep
    public boolean shouldShowConsent() {
        int state = SdkState.state;
        throw null;
    }

    @Keep
    public String gdprAppliesForIAB() {
        throw null;
    }
}
