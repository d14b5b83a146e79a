/*
 * Keeps the state of DragGestureNode.processDragCancel across a suspension. The owning node is
 * fixed at construction. invokeSuspend saves the result, flags suspendState and calls
 * processDragCancel with that owner and this continuation.
 */
package app.gesture;

import Hf.ContinuationImpl;
import Hf.DebugMetadata;
import androidx.compose.foundation.gestures.DragGestureNode;

// Coroutine continuation state for processDragCancel
@DebugMetadata(c = "androidx.compose.foundation.gestures.DragGestureNode", f = "Draggable.kt", l = {552}, m = "processDragCancel")
public final class ProcessDragCancelContinuation extends ContinuationImpl {
    public DragGestureNode node;
    public final DragGestureNode owner;
    public Object result;
    public int suspendState;

    public ProcessDragCancelContinuation(DragGestureNode dragGestureNode, ContinuationImpl continuation) {
        super(continuation);
        // Final so each resume re-enters processDragCancel for the same node.
        this.owner = dragGestureNode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendState |= Integer.MIN_VALUE;
        return DragGestureNode.processDragCancel(this.owner, this);
    }
}
