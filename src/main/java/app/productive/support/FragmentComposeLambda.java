/*
 * Holds a fragment, a Modifier and two ints so that a render of the privacy banner or privacy
 * settings fragment can be rerun as a Function2 of Composer and changed flags. Kind 0 passes the
 * stored values, the Composer and the unboxed flags to the banner's composeBanner. Every other
 * kind passes them to the settings fragment's composeSettings. The fragment's runtime type must
 * match the kind, or the cast fails.
 */
package app.productive.support;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

import com.dormevan.legal.privacy.ui.banner.PrivacyBannerFragment;
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsFragment;

public final class FragmentComposeLambda implements Function2 {
    public final int kind;
    public final Fragment fragment;
    public final Modifier modifier;
    public final int index;
    public final int flags;

    public FragmentComposeLambda(Fragment fragment, Modifier modifier, int index, int flags, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        switch (kind) {
            case 0:
                Composer composer0 = (Composer) var1;
                // The second argument is the Compose changed bitmask, boxed as a Number, so it is
                // unboxed with intValue before it is passed on.
                int changed0 = ((Number) var2).intValue();

                PrivacyBannerFragment banner = (PrivacyBannerFragment) fragment;
                Modifier modifier1 = modifier;
                int index1 = index;
                int flags1 = flags;

                return PrivacyBannerFragment.composeBanner(banner, modifier1, index1, flags1, composer0, changed0);
            // The default branch handles kind 1 and every other value, so any unexpected kind also
            // casts the fragment to the settings type.
            default:
                Composer composer1 = (Composer) var1;
                int changed1 = ((Number) var2).intValue();

                PrivacySettingsFragment settings = (PrivacySettingsFragment) fragment;
                Modifier modifier2 = modifier;
                int index2 = index;
                int flags2 = flags;

                return PrivacySettingsFragment.composeSettings(settings, modifier2, index2, flags2, composer1, changed1);
        }
    }
}
