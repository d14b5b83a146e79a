/*
 * Runs one of two actions, chosen by kind. Kind 0 treats the target as the privacy banner view
 * model: it starts the close-click coroutine through executeTaskWhileLoading and then invokes the
 * listener as a Function0. Every other kind adds the challenge award listener to the animator of
 * the Lottie view's drawable.
 */
package app.productive.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.challenge.ChallengeAwardAnimatorListener;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieListenerAttach implements Function0 {
    public final int kind;
    public final Object target;
    public final Object listener;

    public LottieListenerAttach(int kind, Object target, Object listener) {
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
                // The coroutine is built with a null continuation and handed to
                // executeTaskWhileLoading; f runs as soon as that call returns.
                model.executeTaskWhileLoading(new OnCloseClickedCoroutine(model, null));
                f.invoke();
                return Unit.INSTANCE;
        }
        LottieAnimationView wrapper = (LottieAnimationView) target;
        ChallengeAwardAnimatorListener listener0 = (ChallengeAwardAnimatorListener) listener;
        wrapper.lottieDrawable.animator.addListener(listener0);
        return Unit.INSTANCE;
    }
}
