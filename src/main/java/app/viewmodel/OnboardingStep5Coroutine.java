/*
 * Completes the start of onboarding while the navigator's store reports it as not completed. In
 * order, it clears the post-notification flag in the tracker's preferences, marks the start
 * completed and stamps its time, and may begin observing sessions. It then sets the screen to
 * STEP_5 and publishes a dismiss event. The store's scheduler field holds the current session
 * observer, so a later run can dispose of it before replacing it.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import app.bridge.FlowAdapterImpl;
import app.di2.HabitsLockCallback;
import app.schedule.ui.OnboardingStore;
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;
import org.threeten.bp.LocalDateTime;

@Hf.e_2(c = "com.brivirel.productive.viewmodel.OnboardingSwipeViewModel$step5$1", f = "OnboardingSwipeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingStep5Coroutine extends Hf.i_2 implements Pf.p_2 {
    public final OnboardingSwipeViewModel viewModel;

    public OnboardingStep5Coroutine(OnboardingSwipeViewModel onboardingViewModel, Ff.e_2<? super OnboardingStep5Coroutine> continuation) {
        super(2, (Ff.e_2) continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Ff.e_2<Af.I_2> create(Object value, Ff.e_2<?> continuation) {
        return (Ff.e_2<Af.I_2>) (Ff.e_2) new OnboardingStep5Coroutine(viewModel, (Ff.e_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OnboardingStep5Coroutine) (Object) create((kh.B_2) scope, (Ff.e_2<?>) continuation)).invokeSuspend(Af.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        Gf.a_2 coroutineSingletons = Gf.a_2.COROUTINE_SUSPENDED;
        Af.t_2.b(outcome);
        OnboardingSwipeViewModel onboardingViewModel = viewModel;
        OnboardingStore onboardingStore = onboardingViewModel.navigator;
        if (!onboardingStore.isOnboardingStartCompleted()) {
            // Two separate preference stores are edited, each with its own editor and apply. apply
            // does not wait for the disk write.
            SharedPreferences.Editor editor = onboardingViewModel.tracker.getPreferences().edit();
            editor.putBoolean("subs.postnotification", false);
            editor.apply();
            SharedPreferences.Editor editor2 = onboardingStore.getPreferences().edit();
            editor2.putBoolean("onboarding_start_completed", true);
            editor2.apply();
            // The start time is the device's local date-time at the moment this runs.
            onboardingStore.setOnboardingStartTime(LocalDateTime.now());
            int mask = 0 & ~0;
            // Session observing starts only when no completed session is stored. A missing key
            // yields the default -1, which is below 0.
            if (onboardingStore.getPreferences().getInt("onboarding_completed_session", -1) < 0) {
                nf.c_2 previousObserver = onboardingStore.scheduler;
                // An earlier observer held in scheduler is passed to dispose before a new one
                // takes its place.
                if (previousObserver != null) {
                    kf.b_2.dispose(previousObserver);
                }
                Be.n_2 sessionUpdates = onboardingStore.repository.sessions.observe();
                HabitsLockCallback habitsLockCallback = new HabitsLockCallback(onboardingStore, 1);
                FlowAdapterImpl flowAdapterImpl = new FlowAdapterImpl(habitsLockCallback);
                nf.c_2 observer = new nf.c_2<>(flowAdapterImpl);
                // The new observer wraps a HabitsLockCallback for this store through
                // FlowAdapterImpl. It is subscribed first and then kept in scheduler for the next
                // replacement.
                sessionUpdates.q0(observer);
                onboardingStore.scheduler = observer;
            }
            // The step and the dismiss event are published last, after the preferences and start
            // time have been written.
            onboardingViewModel.screen.i(OnboardingStep.STEP_5);
            w3.i_2 event = y3.a_2.a();
            onboardingViewModel.dismissEvent.i(event);
        }
        return Af.I_2.a;
    }
}
