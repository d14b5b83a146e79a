package app.viewmodel;

import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;
import com.brivirel.productive.util.proposal.proposals.session.TutorialChallenge;

import app.core.ChallengePromiseState;
import app.core.ChallengePromiseStateKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.ChallengesTutorialViewModel$step3$1", f = "ChallengesTutorialViewModel.kt", l = {}, m = "invokeSuspend")
public final class TutorialStep3Action extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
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
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj1) {
        return ((TutorialStep3Action) (Object) create(obj, obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resumption before any view-model state is touched.
        ResultKt.throwOnFailure(obj);
        ChallengesTutorialViewModel viewModel = this.viewModel;
        // The step is set before the step's event and the proposal's record, so observers receive
        // them in that order (another version's stepEvent and optionEvent: the step and its event).
        viewModel.currentStep.setValue(OnboardingStep.STEP_3);
        ChallengePromiseState<Object> emptyOption = ChallengePromiseStateKt.newChallengePromiseState();
        viewModel.stepContent.setValue(emptyOption);
        TutorialChallenge challenge = new TutorialChallenge();
        // The tutorial is recorded as shown (its limits), so its proposal does not come again
        // (another version's InAppNotificationController.show).
        viewModel.analytics.markProposalAsShown(challenge);
        return Unit.INSTANCE;
    }
}
