/*
 * Reruns the privacyBannerAction composable with the stored banner state, click callback and
 * modifier when Compose restarts its scope. The int that Compose passes in is unboxed and ignored.
 * The changed mask comes from the stored flags instead, so each restart sees the same inputs as
 * the first call.
 */
package app.productive.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dormevan.legal.privacy.ui.banner.PrivacyBannerComposables;
import com.dormevan.legal.privacy.ui.banner.PrivacyBannerState;

public final class PrivacyBannerActionLambda implements Function2 {
    public final PrivacyBannerState bannerState;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags;

    public PrivacyBannerActionLambda(PrivacyBannerState bannerState, Function0 onClick, Modifier modifier, int flags) {
        this.bannerState = bannerState;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        Composer composer = (Composer) var1;
        Number number = (Number) var2;
        // The incoming value is only unboxed; the changed mask used below comes from the stored
        // flags.
        number.intValue();
        // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the mask for the
        // restarted call; for example, stored flags 6 become 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PrivacyBannerComposables.privacyBannerAction(this.bannerState, this.onClick, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
