/*
 * Keeps the state of MonopolyTrackingHandler.trackPurchaseFailed across a suspension. It has typed
 * slots for the handler, two strings and a boolean, plus label for the resume point and result for
 * the resumed value. invokeSuspend records the value, marks label and calls trackPurchaseFailed
 * again with this continuation.
 */
package monopoly.analytics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(l = {75}, c = "com.dormevan.monopoly.internal.analytics.MonopolyTrackingHandler", f = "MonopolyTrackingHandler.kt", m = "trackPurchaseFailed")
public final class TrackPurchaseFailedContinuation extends ContinuationImpl {
    public MonopolyTrackingHandler L$0;
    public String L$1;
    public String L$2;
    public boolean Z$0;
    public int label;
    public Object result;
    // The handler whose method is called again; it is fixed at construction.
    public final MonopolyTrackingHandler this$0;

    public TrackPurchaseFailedContinuation(MonopolyTrackingHandler trackingHandler, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = trackingHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label on every resume and leaves the lower bits as the saved resume
        // point.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever the handler's method returns, either its final value or the coroutine
        // suspension marker.
        return this$0.trackPurchaseFailed(null, null, false, this);
    }
}
