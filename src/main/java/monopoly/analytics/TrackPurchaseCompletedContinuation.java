/*
 * Keeps the state of MonopolyTrackingHandler.trackPurchaseCompleted across a suspension. It has
 * typed slots for the handler, three strings, tracking params and a boolean, plus label for the
 * resume point and result for the resumed value. invokeSuspend records the value, marks label and
 * calls trackPurchaseCompleted again with this continuation.
 */
package monopoly.analytics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import tracking.TrackingParams;

@DebugMetadata(l = {39}, c = "com.dormevan.monopoly.internal.analytics.MonopolyTrackingHandler", f = "MonopolyTrackingHandler.kt", m = "trackPurchaseCompleted")
public final class TrackPurchaseCompletedContinuation extends ContinuationImpl {
    public MonopolyTrackingHandler L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public TrackingParams L$4;
    public boolean Z$0;
    public int label;
    public Object result;
    // The handler whose method is called again; it is fixed at construction, unlike the writable
    // L$0 slot of the same type.
    public final MonopolyTrackingHandler this$0;

    public TrackPurchaseCompletedContinuation(MonopolyTrackingHandler trackingHandler, ContinuationImpl continuation) {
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
        return this$0.trackPurchaseCompleted(null, null, null, false, null, this);
    }
}
