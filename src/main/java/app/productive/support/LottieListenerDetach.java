/*
 * Runs one of two actions, chosen by kind. Kind 0 treats the target as the privacy banner view
 * model: it starts the privacy-policy-link coroutine through executeTaskWhileLoading and then
 * invokes the listener as a Function0. Every other kind removes the challenge award listener from
 * the animator of the Lottie view's drawable.
 */
package app.productive.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.challenge.ChallengeAwardAnimatorListener;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieListenerDetach implements Function0 {
    public final int kind;
    public final Object target;
    public final Object listener;

    public LottieListenerDetach(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                PrivacyBannerViewModel model = (PrivacyBannerViewModel) target;
                Function0 f = (Function0) listener;
                model.executeTaskWhileLoading(new OnPrivacyPolicyLinkClickedCoroutine(model, null));
                f.invoke();
                return Unit.INSTANCE;
        }
        LottieAnimationView wrapper = (LottieAnimationView) target;
        ChallengeAwardAnimatorListener listener0 = (ChallengeAwardAnimatorListener) listener;
        // Removing a listener that was never added leaves the animator's listener list unchanged.
        wrapper.lottieDrawable.animator.removeListener(listener0);
        return Unit.INSTANCE;
    }
}
