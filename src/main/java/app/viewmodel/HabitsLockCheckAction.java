/*
 * Coroutine body for one checkbox change on the habits lock screen. It resolves the item to a
 * ValidId, adds or removes that id in the view model's pendingIds set depending on checked, and
 * hands a copy of the set to pendingIdsFlow. create and invoke only rebuild the action with the
 * same item, flag and view model and run invokeSuspend, which never suspends.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.ui.screens.habitsLock.HabitCheckableItem;

import java.util.HashSet;
import java.util.Set;

import app.ids.ValidIdAdapter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitsLockViewModel$check$1", f = "HabitsLockViewModel.kt", l = {}, m = "invokeSuspend")
public final class HabitsLockCheckAction extends SuspendLambda implements Function2 {
    public final HabitCheckableItem item;
    public final boolean checked;
    public final HabitsLockViewModel viewModel;

    public HabitsLockCheckAction(HabitCheckableItem item, boolean checked, HabitsLockViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.item = item;
        this.checked = checked;
        this.viewModel = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HabitsLockViewModel viewModel = this.viewModel;
        return (Continuation<Unit>) (Continuation) new HabitsLockCheckAction(item, checked, viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj1) {
        return ((HabitsLockCheckAction) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        w3.n_2 option = ValidIdAdapter.fetchValidIds(item);
        // An m_2 result leaves the set and the flow untouched; any type other than m_2 or p_2
        // throws NoWhenBranchMatchedException.
        if (!(option instanceof w3.m_2)) {
            if (!(option instanceof w3.p_2)) {
                throw new NoWhenBranchMatchedException();
            }
            ValidId validId = (ValidId) ((w3.p_2) option).a;
            HabitsLockViewModel viewModel = this.viewModel;
            boolean checked = this.checked;
            // pendingIds is the view model's own mutable set and is changed in place; it is not a
            // copy.
            Set set = viewModel.pendingIds;
            // Set semantics make repeats harmless: checking an id already present, or unchecking
            // one absent, leaves the set as it was, yet a new copy is still handed on below.
            if (checked) {
                set.add(validId);
            } else {
                set.remove(validId);
            }
            // Publish a copy so the flow sees a new value.
            HashSet snapshot = new HashSet<>(set);
            nh.g0_2 pendingIdsFlow = viewModel.pendingIdsFlow;
            pendingIdsFlow.i(null, snapshot);
        }
        return Unit.INSTANCE;
    }
}
