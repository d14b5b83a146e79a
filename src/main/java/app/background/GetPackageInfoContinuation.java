/*
 * Holds the suspended state of an UpdateDetector package-info lookup. Resuming stores the incoming
 * value in result and calls fetchPackageInfo again, passing this object as the continuation.
 */
package app.background;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.brivirel.productive.util.update.UpdateDetector", f = "UpdateDetector.kt", l = 22, m = "getPackageInfo")
public final class GetPackageInfoContinuation extends ContinuationImpl2 {

    public Object result;
    public int label;

    public final UpdateDetector detector;

    public GetPackageInfoContinuation(UpdateDetector detector, ContinuationImpl2 continuationImpl) {
        super(continuationImpl);
        this.detector = detector;
    }

    @Override // app.coroutines.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label becomes negative and its other bits are kept.
        label |= Integer.MIN_VALUE;
        return detector.fetchPackageInfo(this);
    }
}
