/*
 * Moves onboarding to step 4. It acts only when the screen step is unset or earlier than STEP_4
 * and the navigator reports the onboarding start as not completed. In that case it sets the screen
 * to STEP_4 and publishes a screen rectangle, computed from the held context, paired with
 * displayBounds on sizeInsets. Each run works on a fresh instance made by create.
 */
package app.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;

@Hf.e_2(c = "com.brivirel.productive.viewmodel.OnboardingSwipeViewModel$step4$1", f = "OnboardingSwipeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingStep4Coroutine extends Hf.i_2 implements Pf.p_2 {
    public final OnboardingSwipeViewModel viewModel;
    public final Context context;

    public OnboardingStep4Coroutine(OnboardingSwipeViewModel onboardingViewModel, Context context, Ff.e_2<? super OnboardingStep4Coroutine> continuation) {
        super(2, (Ff.e_2) continuation);
        this.viewModel = onboardingViewModel;
        this.context = context;
    }

    @Override
    public final Ff.e_2<Af.I_2> create(Object value, Ff.e_2<?> continuation) {
        OnboardingSwipeViewModel onboardingViewModel = viewModel;
        return (Ff.e_2<Af.I_2>) (Ff.e_2) new OnboardingStep4Coroutine(onboardingViewModel, this.context,
          (Ff.e_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OnboardingStep4Coroutine) (Object) create((kh.B_2) scope, (Ff.e_2<?>) continuation)).invokeSuspend(Af.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        Rect screenRect;
        Gf.a_2 coroutineSingletons = Gf.a_2.COROUTINE_SUSPENDED;
        Af.t_2.b(outcome);
        OnboardingSwipeViewModel onboardingViewModel = viewModel;
        OnboardingStep currentStep = onboardingViewModel.screen.d();
        // A null step, meaning none has been set yet, passes the first test. Once the step is
        // STEP_4 or ordered after it, compareTo is not negative and the block is skipped, so
        // repeated runs change nothing.
        if ((currentStep == null || currentStep.compareTo(OnboardingStep.STEP_4) < 0) && !onboardingViewModel.navigator.isOnboardingStartCompleted()) {
            onboardingViewModel.screen.i(OnboardingStep.STEP_4);
            androidx.lifecycle.K_2 sizeInsets = onboardingViewModel.sizeInsets;
            // The rectangle is computed only on this path, so a failed guard does no rectangle
            // work.
            screenRect = OnboardingSwipeViewModel.computeScreenRect(onboardingViewModel, this.context);
            sizeInsets.i(new Af.q_2<>(screenRect, onboardingViewModel.displayBounds));
        }
        return Af.I_2.a;
    }
}
