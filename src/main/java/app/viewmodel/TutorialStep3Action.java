package app.viewmodel;

import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;
import com.brivirel.productive.util.proposal.proposals.session.TutorialChallenge;

import inapp.InAppNotificationController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.ChallengesTutorialViewModel$step3$1", f = "ChallengesTutorialViewModel.kt", l = {}, m = "invokeSuspend")
public final class TutorialStep3Action extends SuspendLambda implements Function2 {
    public final ChallengesTutorialViewModel viewModel;

    public TutorialStep3Action(ChallengesTutorialViewModel viewModel, Continuation<? super TutorialStep3Action> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TutorialStep3Action(viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj1) {
        return ((TutorialStep3Action) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resumption before any view-model state is touched.
        ResultKt.throwOnFailure(obj);
        ChallengesTutorialViewModel viewModel = this.viewModel;
        // The step event is set before the option event and the notification, so observers receive
        // them in that order.
        viewModel.stepEvent.i(OnboardingStep.STEP_3);
        w3.i_2 emptyOption = y3.a_2.a();
        viewModel.optionEvent.i(emptyOption);
        TutorialChallenge challenge = new TutorialChallenge();
        // A new TutorialChallenge is created for each run, so repeating step 3 shows the
        // notification again.
        InAppNotificationController.show(viewModel.analytics, challenge);
        return Unit.INSTANCE;
    }
}
