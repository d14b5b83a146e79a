/*
 * Schedules the plan reminder at a chosen time. When run, it calls scheduleReminders on a
 * HabitsRemindersViewModel with ReminderType.PLAN, the stored LocalTime, and the text "Wake up
 * time" passed as both string arguments. The time and view model are fixed at construction and
 * copied into every instance create builds, so each run schedules the same reminder.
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

@DebugMetadata(c = "com.brivirel.productive.viewmodel.OnboardingStartViewModel$updatePlanReminder$1", f = "OnboardingStartViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingPlanReminderUpdate extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LocalTime time;
    public final HabitsRemindersViewModel viewModel;

    public OnboardingPlanReminderUpdate(HabitsRemindersViewModel habitsRemindersViewModel, LocalTime localTime, Continuation<? super OnboardingPlanReminderUpdate> continuation) {
        super(2, (Continuation) continuation);
        viewModel = habitsRemindersViewModel;
        time = localTime;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnboardingPlanReminderUpdate(viewModel, time, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OnboardingPlanReminderUpdate) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Nothing here suspends, so scheduling has finished when Unit is returned. An exception
        // from scheduleReminders ends the coroutine with that failure.
        viewModel.scheduleReminders(ReminderType.PLAN, time, "Wake up time", "Wake up time");
        return Unit.INSTANCE;
    }
}
