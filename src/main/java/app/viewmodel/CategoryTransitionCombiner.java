/*
 * Combines two boolean inputs into one that is true only when both are true, as a suspend function
 * of three arguments: the two values and a continuation. Each call builds a new instance, stores
 * the inputs in first and second, and evaluates at once without suspending.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.CategoryViewModel$transitionEvent$1", f = "CategoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class CategoryTransitionCombiner extends SuspendLambda implements Function3<Boolean, Boolean, Continuation<? super Boolean>, Object>  {
    public boolean first;
    public boolean second;

    // Unboxing throws if either Boolean is null. For inputs (true, false), the new instance holds
    // first = true and second = false, and the call yields false.
    public final Object invoke(Boolean bool, Boolean bool2, Continuation<? super Boolean> continuation) {
        boolean booleanValue = bool.booleanValue();
        boolean booleanValue2 = bool2.booleanValue();
        CategoryTransitionCombiner categorytransitioncombiner = new CategoryTransitionCombiner(3, continuation);
        categorytransitioncombiner.first = booleanValue;
        categorytransitioncombiner.second = booleanValue2;
        return categorytransitioncombiner.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean selected = first;
        boolean popup = second;
        return Boolean.valueOf(selected && popup);
    }

    public CategoryTransitionCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
