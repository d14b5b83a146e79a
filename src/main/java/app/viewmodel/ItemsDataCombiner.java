/*
 * A three-argument combine step: i receives a w3.l_2 value, a units map and the continuation. It
 * stores both values on a new instance and runs invokeSuspend, which returns them as a Pair in
 * that order without suspending.
 */
package app.viewmodel;

import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.ChallengesViewModel$itemsData$1", f = "ChallengesViewModel.kt", l = {}, m = "invokeSuspend")
public final class ItemsDataCombiner extends SuspendLambda implements Pf.q_2 {
    public w3.l_2 items;
    public Map unitsMap;

    public ItemsDataCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj1, Object obj2) {
        w3.l_2 items = (w3.l_2) obj;
        Map map = (Map) obj1;
        Continuation continuation = (Continuation) obj2;
        // A new instance per call keeps one call's values from overwriting another's, since they
        // are held in fields.
        ItemsDataCombiner combiner = new ItemsDataCombiner(3, continuation);
        combiner.items = items;
        combiner.unitsMap = (Map) map;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        w3.l_2 loadResult = this.items;
        Map unitsMap = (Map) this.unitsMap;
        return new Pair<>(loadResult, unitsMap);
    }
}
