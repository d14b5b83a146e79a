/*
 * Combines an integer with a set of ValidId values into a pair made of the integer and the set's
 * size. It is a suspend function of three arguments, including the continuation. Each call makes a
 * new instance, stores both inputs in its fields, and evaluates at once without suspending.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.ValidId;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.Set;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitsLockViewModel$selectedData$1", f = "HabitsLockViewModel.kt", l = {}, m = "invokeSuspend")
public final class HabitsLockSelectedDataCombiner extends SuspendLambda implements Function3<Integer, Set<? extends ValidId>, Continuation<? super Pair<? extends Integer, ? extends Integer>>, Object> {
    public int selectedCount;
    // Raw Set; it is read back as Set<ValidId>, and only its size is used.
    public Set selectedSet;

    public final Object invoke(Integer num, Set<? extends ValidId> object, Continuation<? super Pair<? extends Integer, ? extends Integer>> continuation) {
        int count = num.intValue();
        Set selected = object;
        HabitsLockSelectedDataCombiner habitslockselecteddatacombiner = new HabitsLockSelectedDataCombiner(3, continuation);
        habitslockselecteddatacombiner.selectedCount = count;
        habitslockselecteddatacombiner.selectedSet = selected;
        return habitslockselecteddatacombiner.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int count = selectedCount;
        Set<ValidId> selected = selectedSet;
        // Only the size of the set survives. For a count of 5 and a set of two ids, the result is
        // (5, 2); an empty set gives (5, 0). A null set throws here.
        return new Pair<>(new Integer(count), new Integer(selected.size()));
    }

    public HabitsLockSelectedDataCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
