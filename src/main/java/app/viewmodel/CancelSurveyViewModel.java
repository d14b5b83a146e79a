/*
 * Drives the cancel survey dialog: building the view model tracks one survey-open event, onReady
 * releases the shared proposal lock, and onOptionClick handles a pick. Each of the three
 * recognised option ids runs the same sequence. It launches a coroutine in GlobalScope that opens
 * the paywall with the source "Cancel Survey", tracks a survey-answered event, then launches
 * SurveyPickedAction in the view model's own scope. Any other id is ignored, with nothing tracked
 * or launched.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Bundle;

import app.di3.ApplicationProvider;
import app.analytics2.CompositeHabitWriter;
import app.proposal.ProposalsController;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;
import app.paywall.PaywallLauncher;
import survey.SurveyAnsweredEvent;
import survey.SurveyOpenedEvent;

public final class CancelSurveyViewModel extends BaseViewModel<Pair<? extends Integer, ? extends Bundle>> {
    public final ApplicationProvider applicationProvider;
    public final CompositeHabitWriter eventsRepository;
    public final ProposalsController notificationController;
    public final PaywallLauncher paywallLauncher;

    /**
     * The open event is tracked in the constructor, so every new instance of this view model
     * reports exactly one open, even if no option is ever picked.
     */
    public CancelSurveyViewModel(Application application, ApplicationProvider applicationProvider, CompositeHabitWriter eventsRepository, ProposalsController notificationController, PaywallLauncher paywallLauncher) {
        super(application);
        this.applicationProvider = applicationProvider;
        this.eventsRepository = eventsRepository;
        this.notificationController = notificationController;
        this.paywallLauncher = paywallLauncher;
        // The same argument 3 is given to every SurveyAnsweredEvent in onOptionClick, so the open
        // and answer events carry matching values.
        SurveyOpenedEvent openedEvent = new SurveyOpenedEvent(3);
        eventsRepository.getTracker().track(openedEvent);
    }

    /** Back and taps outside are off for this dialog (the fragment's isBackEnabled), so nothing closes it but a pick. */
    @Override
    public final void load() {}

    @Override
    public final void onReady() {
        // The survey's proposal lock, under the name consume took it (shared with Subscription).
        notificationController.unlock("SUBSCRIPTION");
    }

    /**
     * id is compared against three fixed constants in turn; a match runs its branch and returns,
     * so at most one branch runs per call.
     */
    public final void onOptionClick(int id) {
        CompositeHabitWriter eventsRepository = this.eventsRepository;
        // GlobalScope is not tied to this view model, so a paywall launch runs regardless of the
        // view model's lifecycle; SurveyPickedAction is launched with this as its scope instead.
        CoroutineScope scope = GlobalScope.INSTANCE;
        if (id == 0x7F0A0300) {
            // Each branch declares its own local class; declared in an instance method, it reaches
            // CancelSurveyViewModel.this for paywallLauncher, so its constructor and create carry
            // only the continuation.
            @DebugMetadata(c = "com.brivirel.productive.viewmodel.CancelSurveyViewModel$pick$2", f = "CancelSurveyViewModel.kt", l = {}, m = "invokeSuspend")
            final class OpenPaywallForFirstOption extends SuspendLambda implements Function2<Object, Object, Object> {
                public OpenPaywallForFirstOption(Continuation<? super OpenPaywallForFirstOption> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
                public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                    return (Continuation<Unit>) (Continuation) new OpenPaywallForFirstOption((Continuation) continuation);
                }

                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object obj, Object obj1) {
                    return ((OpenPaywallForFirstOption) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
                }

                @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
                public final Object invokeSuspend(Object obj) {
                    ResultKt.throwOnFailure(obj);
                    // All three options pass this same source label, so the label alone does not
                    // tell which option was picked.
                    CancelSurveyViewModel.this.paywallLauncher.openPaywall("Cancel Survey");
                    return Unit.INSTANCE;
                }
            }
            // EmptyCoroutineContext in GlobalScope means the block runs on the default dispatcher,
            // so the paywall may open before or after the answered event below is tracked; the two
            // have no fixed order.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPaywallForFirstOption(null));
            SurveyAnsweredEvent answeredEvent = new SurveyAnsweredEvent(3);
            eventsRepository.getTracker().track(answeredEvent);
            // Started only after the tracking call has returned on the caller's thread, so the
            // answer is already recorded when this coroutine is launched.
            BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SurveyPickedAction(this, null));
            return;
        }
        // Second option: the same steps as the first, only the local paywall class differs.
        if (id == 0x7F0A0301) {
            @DebugMetadata(c = "com.brivirel.productive.viewmodel.CancelSurveyViewModel$pick$3", f = "CancelSurveyViewModel.kt", l = {}, m = "invokeSuspend")
            final class OpenPaywallForSecondOption extends SuspendLambda implements Function2<Object, Object, Object> {
                public OpenPaywallForSecondOption(Continuation<? super OpenPaywallForSecondOption> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
                public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                    return (Continuation<Unit>) (Continuation) new OpenPaywallForSecondOption((Continuation) continuation);
                }

                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object obj, Object obj1) {
                    return ((OpenPaywallForSecondOption) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
                }

                @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
                public final Object invokeSuspend(Object obj) {
                    ResultKt.throwOnFailure(obj);
                    CancelSurveyViewModel.this.paywallLauncher.openPaywall("Cancel Survey");
                    return Unit.INSTANCE;
                }
            }
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPaywallForSecondOption(null));
            SurveyAnsweredEvent answeredEvent = new SurveyAnsweredEvent(3);
            eventsRepository.getTracker().track(answeredEvent);
            BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SurveyPickedAction(this, null));
            return;
        }
        // Third option: the same steps again; it needs no return because nothing follows it.
        if (id == 0x7F0A0302) {
            @DebugMetadata(c = "com.brivirel.productive.viewmodel.CancelSurveyViewModel$pick$4", f = "CancelSurveyViewModel.kt", l = {}, m = "invokeSuspend")
            final class OpenPaywallForThirdOption extends SuspendLambda implements Function2<Object, Object, Object> {
                public OpenPaywallForThirdOption(Continuation<? super OpenPaywallForThirdOption> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
                public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                    return (Continuation<Unit>) (Continuation) new OpenPaywallForThirdOption((Continuation) continuation);
                }

                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object obj, Object obj1) {
                    return ((OpenPaywallForThirdOption) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
                }

                @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
                public final Object invokeSuspend(Object obj) {
                    ResultKt.throwOnFailure(obj);
                    CancelSurveyViewModel.this.paywallLauncher.openPaywall("Cancel Survey");
                    return Unit.INSTANCE;
                }
            }
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPaywallForThirdOption(null));
            SurveyAnsweredEvent answeredEvent = new SurveyAnsweredEvent(3);
            eventsRepository.getTracker().track(answeredEvent);
            BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SurveyPickedAction(this, null));
        }
    }

    /**
     * Key carries no fields, so every instance is alike and only its type marks it as a UI event.
     */
    public static final class Key implements ActionStateViewModel.UiEvent {}
}
