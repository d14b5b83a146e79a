/*
 * When the details view model's mode is EDITABLE, emits a request to open the habit editor on the
 * given section; in any other mode it does nothing. The payload is built from the two halves of
 * the view model's args, with a new InvalidId between them. create copies both the view model and
 * the section into each fresh instance, so every run targets the same habit and section.
 */
package app.viewmodel;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.brivirel.productive.data.model.InvalidId;
import com.brivirel.productive.ui.screens.new_habit.EditorPayload;
import com.brivirel.productive.ui.screens.new_habit.ShowSection;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitDetailsViewModel$edit$1", f = "HabitDetailsViewModel.kt", l = {}, m = "invokeSuspend")
/**
 * Android: com.brivirel.productive.viewmodel.HabitDetailsViewModel$edit$1
 */
public final class EditHabitHandler extends SuspendLambda implements Function2 {
    public final HabitDetailsViewModel viewModel;
    public final ShowSection section;

    public EditHabitHandler(HabitDetailsViewModel viewModel, ShowSection section, Continuation<? super EditHabitHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.section = section;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditHabitHandler(viewModel, section, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EditHabitHandler) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HabitDetailsViewModel self = viewModel;
        HabitDetailsViewModel.HabitDetailsEvent habitDetailsEvent = self.mode;
        HabitDetailsViewModel.HabitDetailsEvent habitDetailsEvent2 = HabitDetailsViewModel.HabitDetailsEvent.EDITABLE;
        // Enum constants are compared by reference; any mode other than EDITABLE falls straight
        // through to Unit without emitting.
        if (habitDetailsEvent == habitDetailsEvent2) {
            // A new InvalidId is made on every call, so no id object is shared between edit
            // requests.
            EditorPayload editorPayload = new EditorPayload(self.args.first, new InvalidId(), self.args.second);
            // The value sent is the pair (payload, section); the return value of emit is not used.
            self.editEvent.emit(new Pair<>(editorPayload, section));
        }
        return Unit.INSTANCE;
    }
}
