/*
 * Pairs two boolean inputs unchanged, as a suspend function of three arguments. Each call makes a
 * new instance, stores the inputs as first and second, and returns the pair at once without
 * suspending.
 */
package app.viewmodel;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.SplashViewModel$combineData$1$1", f = "SplashViewModel.kt", l = {}, m = "invokeSuspend")
public final class SplashCombineResult extends SuspendLambda implements Function3<Boolean, Boolean, Continuation<? super Pair<? extends Boolean, ? extends Boolean>>, Object> {
    public boolean first;
    public boolean second;

    public final Object invoke(Boolean bool, Boolean bool2, Continuation<? super Pair<? extends Boolean, ? extends Boolean>> continuation) {
        // Unboxing throws if either Boolean is null.
        boolean booleanValue = bool.booleanValue();
        boolean booleanValue2 = bool2.booleanValue();
        SplashCombineResult splashcombineresult = new SplashCombineResult(3, continuation);
        splashcombineresult.first = booleanValue;
        splashcombineresult.second = booleanValue2;
        return splashcombineresult.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Order is kept and nothing is merged: inputs (true, false) give Pair(true, false), so the
        // caller sees each value separately.
        return new Pair<>(Boolean.valueOf(this.first), Boolean.valueOf(this.second));
    }

    public SplashCombineResult(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
