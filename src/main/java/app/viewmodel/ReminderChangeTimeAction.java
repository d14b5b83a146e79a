/*
 * Coroutine body for a time change on a reminder row. It maps the reminder to a TimeModel and,
 * when one comes out, posts it on the view model's timeLiveData. create and invoke only rebuild
 * the action with the same reminder and view model and run invokeSuspend, which never suspends.
 */
package app.viewmodel;

import com.brivirel.productive.ui.screens.reminders.ReminderViewHolderAdapter;
import com.brivirel.productive.ui.screens.time_picker.TimeModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timepicker.ReminderTimeFunction;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.RemindersPageViewModel$changeTime$1", f = "RemindersPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReminderChangeTimeAction extends SuspendLambda implements Function2 {
    public final ReminderViewHolderAdapter<?> reminder;
    public final RemindersPageViewModel viewModel;

    public ReminderChangeTimeAction(ReminderViewHolderAdapter<?> reminder, RemindersPageViewModel viewModel, Continuation<? super ReminderChangeTimeAction> continuation) {
        super(2, (Continuation) continuation);
        this.reminder = reminder;
        this.viewModel = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReminderChangeTimeAction(reminder, viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj1) {
        return ((ReminderChangeTimeAction) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RemindersPageViewModel viewModel = this.viewModel;
        // The reminder goes through Ch.q_2.s, and the a step of that result takes a
        // ReminderTimeFunction built from the view model and 7.
        w3.n_2 option = Ch.q_2.s(reminder).a(new ReminderTimeFunction(viewModel, 7));
        // An m_2 result posts nothing; any type other than m_2 or p_2 throws
        // NoWhenBranchMatchedException.
        if (!(option instanceof w3.m_2)) {
            if (!(option instanceof w3.p_2)) {
                throw new NoWhenBranchMatchedException();
            }
            // The a field of p_2 must hold a TimeModel here, or the cast throws
            // ClassCastException.
            TimeModel time = (TimeModel) ((w3.p_2) option).a;
            viewModel.timeLiveData.i(time);
        }
        return Unit.INSTANCE;
    }
}
