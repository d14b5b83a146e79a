/*
 * Runs the positive action of HabitsLockViewModel. It builds a SyncTask with argument 3, enqueues
 * it on the scheduler of the view model's habitSync, and then sets lockedLiveData to the fixed
 * text "Habits Lock". Nothing suspends. Create gives each run a new instance bound to the same
 * view model.
 */
package app.viewmodel;

import app.sync.SyncTask;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitsLockViewModel$positive$1", f = "HabitsLockViewModel.kt", l = {}, m = "invokeSuspend")
public final class HabitsLockPositiveAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HabitsLockViewModel viewModel;

    public HabitsLockPositiveAction(HabitsLockViewModel habitsLockViewModel, Continuation<? super HabitsLockPositiveAction> continuation) {
        super(2, (Continuation) continuation);
        viewModel = habitsLockViewModel;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HabitsLockPositiveAction(viewModel, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HabitsLockPositiveAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HabitsLockViewModel habitsLockViewModel = viewModel;
        SyncTask lock = new SyncTask(3);
        // Enqueueing comes first, so observers of lockedLiveData are only told after the task is
        // queued. If enqueue throws, the text is never set.
        habitsLockViewModel.habitSync.scheduler.enqueue(lock);
        // The same fixed text is set on every run, so repeating the action gives observers an
        // identical value.
        habitsLockViewModel.lockedLiveData.setValue("Habits Lock");
        return Unit.INSTANCE;
    }
}
