/*
 * Holds the suspended state of an event-handler coroutine's withTimeout call. On resume it stores
 * the incoming result, flags the resumption in label, and calls withTimeout again with itself as
 * the continuation, so the handler continues from its saved point. timeoutScope keeps a Job across
 * that suspension.
 */
package input.pointer;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

import jobs.Job;

@DebugMetadata(c = "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine", f = "SuspendingPointerInputFilter.kt", l = {891}, m = "withTimeout")
public final class PointerTimeoutContinuation<T> extends ContinuationImpl2 {
    public Job timeoutScope;
    public Object result;
    public int label;
    public final SuspendingPointerNode.EventHandlerCoroutine<Object> this$0;

    public PointerTimeoutContinuation(SuspendingPointerNode.EventHandlerCoroutine eventHandlerCoroutine, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = eventHandlerCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets the sign bit, which the re-entered method can test to tell a
        // resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.withTimeout(0L, null, this);
    }
}
