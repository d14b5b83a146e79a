/*
 * Suspend block run against a MutablePreferences to write both coordinates of a
 * FloatingButtonPosition under the repository's x and y keys. create makes a fresh instance
 * carrying the same position and binds the preferences object to data, and invoke calls create and
 * then runs the body at once with Unit. The body has no suspension point, so each run completes in
 * a single pass and returns Unit.
 */
package app.evdaro;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dormevan.brimedex.domain.BrimeDexFloatingButtonRepositoryImpl$setLastPosition$2", f = "BrimeDexFloatingButtonRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class SetLastPositionContinuation extends SuspendLambda implements Function2 {
    public Object data;
    // Captured position; every copy made by create reuses it, so each run writes the same pair.
    public final FloatingButtonPosition position;

    public SetLastPositionContinuation(FloatingButtonPosition position, Continuation<? super SetLastPositionContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.position = position;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetLastPositionContinuation setLastPositionContinuation = new SetLastPositionContinuation(this.position, (Continuation<? super SetLastPositionContinuation>) continuation);
        // data has to be set here before invokeSuspend, which casts it to MutablePreferences.
        setLastPositionContinuation.data = obj;
        return (Continuation<Unit>) (Continuation) setLastPositionContinuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetLastPositionContinuation) (Object) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before either key is touched.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.data;
        Preferences.Key<Float> preferencesKey = FloatingButtonRepository.LAST_POSITION_X_KEY;
        float f = this.position.posX;
        // Both keys are set on the same preferences object in one run, so for DEFAULT the x key
        // gets 1.0 and the y key gets 0.0.
        mutablePreferences.set(preferencesKey, new Float(f));
        Preferences.Key<Float> preferencesKey2 = FloatingButtonRepository.LAST_POSITION_Y_KEY;
        float j = this.position.posY;
        mutablePreferences.set(preferencesKey2, new Float(j));
        return Unit.INSTANCE;
    }
}
