/*
 * Reruns the privacyBannerContent composable with a stored modifier, banner state, expanded flag
 * and four click callbacks when Compose restarts its scope. Compose passes a Composer and a boxed
 * int. The int is ignored, and the changed mask is derived from the stored flags. Every other
 * stored value is passed through unchanged, in the same order as the constructor parameters.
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

public final class PrivacyBannerContentLambda implements Function2 {
    public final Modifier modifier;
    public final PrivacyBannerState bannerState;
    public final boolean isExpanded;
    public final Function0 onAcceptAll;
    public final Function0 onCustomize;
    public final Function0 onReject;
    public final Function0 onClose;
    public final int flags;

    public PrivacyBannerContentLambda(Modifier modifier, PrivacyBannerState bannerState, boolean isExpanded, Function0 onAcceptAll, Function0 onCustomize, Function0 onReject, Function0 onClose, int flags) {
        this.modifier = modifier;
        this.bannerState = bannerState;
        this.isExpanded = isExpanded;
        this.onAcceptAll = onAcceptAll;
        this.onCustomize = onCustomize;
        this.onReject = onReject;
        this.onClose = onClose;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        Composer composer = (Composer) var1;
        Number number = (Number) var2;
        // The boxed value is unboxed but not used; only the stored flags drive the changed mask.
        number.intValue();

        // Setting the lowest bit before updateChangedFlags marks this as a restarted call; for
        // example, stored flags 0 become 1 before the adjustment.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The argument order must match privacyBannerContent's parameter list, because the
        // callbacks share the Function0 type and a swap would still compile.
        PrivacyBannerComposables.privacyBannerContent(
                this.modifier,
                this.bannerState,
                this.isExpanded,
                this.onAcceptAll,
                this.onCustomize,
                this.onReject,
                this.onClose,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
