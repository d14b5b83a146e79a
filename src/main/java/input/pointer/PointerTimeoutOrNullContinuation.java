/*
 * Holds the suspended state of an event-handler coroutine's withTimeoutOrNull call. When resumed
 * it records the result, marks label as resumed, and re-enters withTimeoutOrNull with itself as
 * the continuation, so the handler picks up where it left off.
 */
package input.pointer;

import app.coroutines.ContinuationImpl;
import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine", f = "SuspendingPointerInputFilter.kt", l = {861}, m = "withTimeoutOrNull")
public final class PointerTimeoutOrNullContinuation<T> extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final SuspendingPointerNode.EventHandlerCoroutine<Object> this$0;

    public PointerTimeoutOrNullContinuation(SuspendingPointerNode.EventHandlerCoroutine eventHandlerCoroutine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = eventHandlerCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the lower bits of label, the saved step, unchanged while
        // marking the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.withTimeoutOrNull(0L, null, this);
    }
}
