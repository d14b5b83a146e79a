/*
 * Records a view of the streak onboarding screen. It uses the same guard as the step-4 coroutine:
 * the step is unset or before STEP_4, and the onboarding start is not yet completed. When the
 * guard holds, it calls trackScreen with a fixed name. It changes no screen state, so every run
 * made while the guard still holds tracks again.
 */
package app.viewmodel;

import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;

@Hf.e_2(c = "com.brivirel.productive.viewmodel.OnboardingSwipeViewModel$trackStreak$1", f = "OnboardingSwipeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TrackStreakCoroutine extends Hf.i_2 implements Pf.p_2 {
    public final OnboardingSwipeViewModel viewModel;

    public TrackStreakCoroutine(OnboardingSwipeViewModel onboardingViewModel, Ff.e_2<? super TrackStreakCoroutine> continuation) {
        super(2, (Ff.e_2) continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Ff.e_2<Af.I_2> create(Object value, Ff.e_2<?> continuation) {
        return (Ff.e_2<Af.I_2>) (Ff.e_2) new TrackStreakCoroutine(viewModel, (Ff.e_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TrackStreakCoroutine) (Object) create((kh.B_2) scope, (Ff.e_2<?>) continuation)).invokeSuspend(Af.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        Gf.a_2 coroutineSingletons = Gf.a_2.COROUTINE_SUSPENDED;
        Af.t_2.b(outcome);
        OnboardingSwipeViewModel onboardingViewModel = viewModel;
        OnboardingStep currentStep = onboardingViewModel.screen.d();
        // A null step counts as before STEP_4, so tracking also happens before any step has been
        // set.
        if ((currentStep == null || currentStep.compareTo(OnboardingStep.STEP_4) < 0) && !onboardingViewModel.navigator.isOnboardingStartCompleted()) {
            // The screen name is passed as a literal; editing it changes the name that trackScreen
            // receives.
            onboardingViewModel.preferences.trackScreen("OB screen 13 Streak");
        }
        return Af.I_2.a;
    }
}
