/*
 * Holds two shared no-op suspend callbacks, one for drag start and one for drag stop. Each is a
 * three-argument suspend lambda. Invoking one builds a fresh instance bound to the given
 * continuation and runs it at once. invokeSuspend rethrows a failed result and otherwise returns
 * Unit without suspending.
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

public final class DraggableKt {
    // No-op drag-start callback
    public static final NoOpOnDragStartedAction noOpOnDragStarted = new NoOpOnDragStartedAction(3, null);
    public static final NoOpOnDragStoppedAction noOpOnDragStopped;

    // No-op drag-stop callback
    @DebugMetadata(c = "androidx.compose.foundation.gestures.DraggableKt$NoOpOnDragStopped$1", f = "Draggable.kt", l = {}, m = "invokeSuspend")
    public static final class NoOpOnDragStoppedAction extends SuspendLambda implements Function3 {
        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure held in result is rethrown here; any other value ends in Unit.
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object scopeArg, Object valueArg, Object completionArg) {
            CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
            ((Number) valueArg).floatValue();
            Continuation completion = (Continuation) completionArg;
            // A new instance per call ties the continuation to that call only; the shared static
            // instance keeps a null one.
            return new NoOpOnDragStoppedAction(3, completion).invokeSuspend(Unit.INSTANCE);
        }

        public NoOpOnDragStoppedAction(int i, Continuation continuation) {
            super(i, continuation);
        }
    }

    static {
        // Runs after noOpOnDragStarted's field initializer, so both callbacks exist once the class
        // is loaded.
        noOpOnDragStopped = new NoOpOnDragStoppedAction(3, null);
    }
}
