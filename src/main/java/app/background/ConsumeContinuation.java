/*
 * Holds the suspended state of an UpdateDetector consume call so it can be resumed. Resuming
 * stores the incoming value in result and calls consumeUpdate again with a null first argument and
 * this object.
 */
package app.background;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.brivirel.productive.util.update.UpdateDetector", f = "UpdateDetector.kt", l = 47, m = "consume")
public final class ConsumeContinuation extends ContinuationImpl2 {

    public UpdateDetector owner;
    public String key;
    public Object result;
    public int label;

    public final UpdateDetector detector;

    public ConsumeContinuation(UpdateDetector detector, ContinuationImpl2 continuationImpl) {
        super(continuationImpl);
        this.detector = detector;
    }

    @Override // app.coroutines.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so label turns negative while its lower 31 bits stay as they
        // were.
        label |= Integer.MIN_VALUE;
        return detector.consumeUpdate(null, this);
    }
}
