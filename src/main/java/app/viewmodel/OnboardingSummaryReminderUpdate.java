/*
 * Schedules the summary reminder at a chosen time. When run, it calls scheduleReminders on a
 * HabitsRemindersViewModel with ReminderType.SUMMARY, the stored LocalTime, and the text "Reflect
 * time" passed as both string arguments. Create copies the time and view model into every new
 * instance, so each run schedules the same reminder.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.ReminderType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.threeten.bp.LocalTime;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.OnboardingStartViewModel$updateSummaryReminder$1", f = "OnboardingStartViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingSummaryReminderUpdate extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Fixed when the action is built; to use a different time, build a new action.
    public final LocalTime time;
    public final HabitsRemindersViewModel viewModel;

    public OnboardingSummaryReminderUpdate(HabitsRemindersViewModel habitsRemindersViewModel, LocalTime localTime, Continuation<? super OnboardingSummaryReminderUpdate> continuation) {
        super(2, (Continuation) continuation);
        viewModel = habitsRemindersViewModel;
        time = localTime;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnboardingSummaryReminderUpdate(viewModel, time, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OnboardingSummaryReminderUpdate) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Runs in one pass with no suspension, so the reminder is scheduled before Unit is
        // returned. A failure in scheduleReminders fails the coroutine.
        viewModel.scheduleReminders(ReminderType.SUMMARY, time, "Reflect time", "Reflect time");
        return Unit.INSTANCE;
    }
}
