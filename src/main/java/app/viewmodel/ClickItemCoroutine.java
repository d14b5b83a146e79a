/*
 * Handles a click on a habit row. It turns the clicked item's id into a valid habit id, looks up
 * the composite habit through the view model's categoryUseCase, and posts a DetailsPayload paired
 * with the clicked index to the view model's payload state. The item, view model and index are
 * captured at construction, and create copies them into a fresh instance for each run.
 * invokeSuspend makes no suspending call, so one pass always runs it to completion.
 */
package app.viewmodel;

import app.ids.IdentifiedItem;
import arrow.core.Option;
import arrow.core.Some;
import com.brivirel.productive.data.model.CompositeHabit;
import com.brivirel.productive.data.model.InvalidId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitsViewModel$clickItem$1", f = "HabitsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClickItemCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final IdentifiedItem item;
    public final HabitsViewModel viewModel;
    public final int index;

    public ClickItemCoroutine(IdentifiedItem identifiedItem, HabitsViewModel habitsViewModel, int index, Continuation<? super ClickItemCoroutine> continuation) {
        // Arity 2 matches the two-argument invoke required by Function2.
        super(2, (Continuation) continuation);
        this.item = identifiedItem;
        this.viewModel = habitsViewModel;
        this.index = index;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        HabitsViewModel habitsViewModel = this.viewModel;
        // Each start gets its own instance bound to the given continuation, reusing this
        // instance's captured item, view model and index.
        return (Continuation<Unit>) (Continuation) new ClickItemCoroutine(this.item, habitsViewModel, this.index, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Builds a fresh instance and runs it at once with Unit as the initial result. The scope
        // argument is not kept.
        return ((ClickItemCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // A failed result is rethrown before any lookup is done.
        ResultKt.throwOnFailure(outcome);
        HabitsViewModel habitsViewModel = viewModel;
        // An id that is no habit id, or a habit that is gone, publishes nothing. Otherwise its
        // DetailsPayload is published paired with the clicked index.
        Option<ValidId> id = ValidId.Companion.of(item.getId());
        if (id instanceof Some) {
            Option<CompositeHabit> habit = habitsViewModel.categoryUseCase.getCompositeHabit(((Some<ValidId>) id).getValue());
            if (habit instanceof Some) {
                CompositeHabit compositeHabit = ((Some<CompositeHabit>) habit).getValue();
                // The payload takes the habit's id, one-time flag and colour. Its fourth field is
                // always InvalidId(-1), whichever habit was clicked.
                DetailsPayload detailsPayload = new DetailsPayload(compositeHabit.getHabit().getId(), compositeHabit.isOneTime(), compositeHabit.getHabit().getColor(), new InvalidId(-1L));
                // The index is the one bindItem received, passed through unchanged. For example,
                // bindItem(item, 3) posts Pair(payload, 3).
                habitsViewModel.getPayloadState().postValue(new Pair<>(detailsPayload, index));
            }
        }
        return Unit.INSTANCE;
    }
}
