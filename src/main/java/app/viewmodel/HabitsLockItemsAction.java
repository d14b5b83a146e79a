/*
 * A four-argument combine step: k receives the item list, the id set, a count and the
 * continuation. It stores them on a new instance and runs that instance's invokeSuspend, which
 * packs them unchanged into a w3.s_2 without suspending.
 */
package app.viewmodel;

import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitsLockViewModel$itemsData$1", f = "HabitsLockViewModel.kt", l = {}, m = "invokeSuspend")
public final class HabitsLockItemsAction extends SuspendLambda implements Pf.r_2 {
    public List items;
    public Set ids;
    public int selectedCount;

    // k always passes arity 4, matching its three values plus the continuation.
    public HabitsLockItemsAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object k(Object o, Object o1, Object o2, Object o3) {
        List list = (List) o;
        Set set = (Set) o1;
        // Any Number is accepted and cut to an int, so a Long count of 5 gives 5 and a non-Number
        // throws ClassCastException.
        int intValue = ((Number) o2).intValue();
        Continuation continuation = (Continuation) o3;
        HabitsLockItemsAction action = new HabitsLockItemsAction(4, continuation);
        action.items = list;
        action.ids = (Set) set;
        action.selectedCount = intValue;
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List items = this.items;
        Set ids = (Set) this.ids;
        int selectedCount = this.selectedCount;
        return new w3.s_2<>(items, ids, new Integer(selectedCount));
    }
}
