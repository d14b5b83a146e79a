/*
 * Suspend lambda that ignores its scope and offset arguments. Calling invoke makes a new instance
 * for the given continuation and runs invokeSuspend at once. invokeSuspend rethrows a failed
 * result and otherwise returns Unit without suspending.
 */
package app.gesture;

import Af.ResultKt;
import Af.Unit;
import Ff.Continuation;
import Gf.CoroutineSingletons;
import Hf.DebugMetadata;
import Hf.SuspendLambda;
import Pf.Function3;
import kh.CoroutineScope;
import t0.Offset;

// No-op drag-start callback
@DebugMetadata(c = "androidx.compose.foundation.gestures.DraggableKt$NoOpOnDragStarted$1", f = "Draggable.kt", l = {}, m = "invokeSuspend")
public final class NoOpOnDragStartedAction extends SuspendLambda implements Function3 {
    @Override
    public final Object invoke(Object scopeArg, Object offsetArg, Object completionArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        // The cast throws ClassCastException if offsetArg is not an Offset.
        long j = ((Offset) offsetArg).packedValue;
        Continuation continuation = (Continuation) completionArg;
        // Arity 3 matches the three Function3 arguments.
        return new NoOpOnDragStartedAction(3, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result carries a failure.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public NoOpOnDragStartedAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
