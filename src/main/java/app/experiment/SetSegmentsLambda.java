/*
 * Suspending lambda that writes a map of segment ids to integer order values into a preferences
 * store. create makes a fresh copy bound to the preferences object it is given, invoke chains
 * create and invokeSuspend, and invokeSuspend stores each map entry under a key built from its
 * segment id.
 */
package app.experiment;

import Af.ResultKt;
import Af.Unit;
import Ff.Continuation;
import Gf.CoroutineSingletons;
import Pf.Function2;
import f2.MutablePreferences;
import f2.PreferencesKeys;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@Hf.DebugMetadata(c = "com.dormevan.experiments.local.internal.SegmentsRepositoryImpl$setSegments$2", f = "SegmentsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class SetSegmentsLambda extends Hf.SuspendLambda implements Function2 {
    public final LinkedHashMap $segments;

    public SetSegmentsLambda(LinkedHashMap segments, Continuation continuation) {
        super(2, continuation);
        $segments = segments;
    }

    // Set only by create; invokeSuspend casts it to MutablePreferences, so a run that skips create
    // fails on that cast or on a null.
    public Object session;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.b($result);
        MutablePreferences mp = (MutablePreferences) this.session;
        mp.c();
        mp.a_5.clear();
        // LinkedHashMap iteration follows insertion order, so entries are written in the order the
        // segments were added.
        for (Map.Entry entry : (Set<Map.Entry>) $segments.entrySet()) {
            String segmentId = (String) entry.getKey();
            // Any Number is accepted; a Long or Double is narrowed by intValue, so 2.7 is stored
            // as 2.
            int order = ((Number) entry.getValue()).intValue();
            mp.f(PreferencesKeys.b(segmentId), new Integer(order));
        }
        return Unit.a;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SetSegmentsLambda lambda = new SetSegmentsLambda($segments, continuation);
        lambda.session = value;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetSegmentsLambda) (Object) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.a);
    }
}
