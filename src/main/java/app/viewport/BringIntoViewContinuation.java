/*
 * Holds the resumable state of the requester's bringIntoView. When resumed, it records the result
 * and calls bringIntoView again with itself.
 */
package app.viewport;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

import geometry.ProposalsController;

/* compiled from: BringIntoViewRequester.kt */
@DebugMetadata(c = "androidx.compose.foundation.relocation.BringIntoViewRequesterImpl", f = "BringIntoViewRequester.kt", l = {100}, m = "bringIntoView")
public final class BringIntoViewContinuation extends ContinuationImpl2 {
    public Object result;
    public int signState;
    public final BringIntoViewRequesterImpl requester;
    public Object[] arguments;
    public int state;
    public int index;
    public ProposalsController rect;

    public BringIntoViewContinuation(BringIntoViewRequesterImpl bringIntoViewRequesterImpl, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.requester = bringIntoViewRequesterImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of signState before re-entering, then calls bringIntoView with a null
        // rectangle and this continuation.
        this.signState |= 0x80000000;
        return this.requester.bringIntoView(null, this);
    }
}
