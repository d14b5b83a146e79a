/*
 * Reruns the top-level privacyBanner composable with everything it needs stored in fields: the
 * view model, the banner state, a modifier, six Function0 callbacks and a content Function2. On
 * each invocation it takes the Composer, ignores the boxed int, derives the changed mask from the
 * stored flags and calls PrivacyBannerKt.privacyBanner. The second int field is passed through
 * unaltered.
 */
package app.productive.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dormevan.legal.privacy.ui.banner.PrivacyBannerState;

public final class PrivacyBannerScreenLambda implements Function2 {
    public final PrivacyBannerViewModel viewModel;
    public final PrivacyBannerState bannerState;
    public final Modifier modifier;
    public final Function0 onAcceptAll;
    public final Function0 onCustomize;
    public final Function2 content;
    public final Function0 onReject;
    public final Function0 onAccept;
    public final Function0 onDismiss;
    public final Function0 onClose;
    /**
     * Source for the changed mask; it is adjusted through updateChangedFlags on each invocation.
     */
    public final int flags;
    /**
     * Passed to privacyBanner as its final argument without the bit adjustment applied to flags.
     */
    public final int extraFlags;

    public PrivacyBannerScreenLambda(PrivacyBannerViewModel viewModel, PrivacyBannerState bannerState, Modifier modifier, Function0 onAcceptAll, Function0 onCustomize, Function2 content, Function0 onReject, Function0 onAccept, Function0 onDismiss, Function0 onClose, int flags, int extraFlags) {
        this.viewModel = viewModel;
        this.bannerState = bannerState;
        this.modifier = modifier;
        this.onAcceptAll = onAcceptAll;
        this.onCustomize = onCustomize;
        this.content = content;
        this.onReject = onReject;
        this.onAccept = onAccept;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        Composer composer = (Composer) var1;
        Number number = (Number) var2;
        number.intValue();

        // Setting the lowest bit before updateChangedFlags marks a restarted call; for example,
        // stored flags 2 become 3.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Many arguments share the Function0 type, so the order here must track privacyBanner's
        // parameter list exactly, or callbacks would be wired to the wrong actions without a
        // compile error.
        PrivacyBannerKt.privacyBanner(
                this.viewModel,
                this.bannerState,
                this.modifier,
                this.onAcceptAll,
                this.onCustomize,
                this.content,
                this.onReject,
                this.onAccept,
                this.onDismiss,
                this.onClose,
                composer,
                changed,
                this.extraFlags
        );
        return Unit.INSTANCE;
    }
}
