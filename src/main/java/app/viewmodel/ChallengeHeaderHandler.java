/*
 * Packs a ChallengeView and an int index into a kotlin Pair through a three-argument suspend
 * lambda that never suspends. invoke casts its arguments and copies them into a new instance bound
 * to the given continuation. It then runs invokeSuspend at once, so the Pair is the direct result
 * of the call.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.view.ChallengeView;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.ChallengeViewModel$headerData$1", f = "ChallengeViewModel.kt", l = {}, m = "invokeSuspend")
/**
 * Android: com.brivirel.productive.viewmodel.ChallengeViewModel$headerData$1
 */
public final class ChallengeHeaderHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ChallengeView challengeView;

    public int challengeIndex;

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        ChallengeView view = (ChallengeView) o;
        // The second argument only has to be a Number, and intValue truncates: a Long 7 and a
        // Double 7.9 both give 7. A null or a non-Number argument throws.
        int intValue = ((Number) o1).intValue();
        Continuation continuation = (Continuation) o2;
        ChallengeHeaderHandler handler = new ChallengeHeaderHandler(3, continuation);
        handler.challengeView = view;
        handler.challengeIndex = intValue;
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new Pair<ChallengeView, Integer>(this.challengeView, new Integer(this.challengeIndex));
    }

    public ChallengeHeaderHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
