/*
 * Reruns the privacyBannerLayout composable with a stored banner state and three click callbacks,
 * for accept, reject and customize, when Compose restarts its scope. The boxed int that Compose
 * passes in is ignored. The changed mask is built from the stored flags.
 */
package app.productive.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dormevan.legal.privacy.ui.banner.PrivacyBannerComposables;
import com.dormevan.legal.privacy.ui.banner.PrivacyBannerState;

public final class PrivacyBannerLayoutLambda implements Function2 {

    public final PrivacyBannerState bannerState;
    public final Function0 onAccept;
    public final Function0 onReject;
    public final Function0 onCustomize;
    public final int flags;

    public PrivacyBannerLayoutLambda(PrivacyBannerState bannerState, Function0 onAccept, Function0 onReject, Function0 onCustomize, int flags) {
        this.bannerState = bannerState;
        this.onAccept = onAccept;
        this.onReject = onReject;
        this.onCustomize = onCustomize;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        Composer composer = (Composer) var1;
        ((Number) var2).intValue();

        // The lowest bit is set before updateChangedFlags; for example, stored flags 4 become 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The three callbacks are all Function0, so only their order keeps accept, reject and
        // customize on the right buttons.
        PrivacyBannerComposables.privacyBannerLayout(
                this.bannerState,
                this.onAccept,
                this.onReject,
                this.onCustomize,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
