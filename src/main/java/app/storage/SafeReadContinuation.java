/*
 * Holds the suspended state of a safeRead call, so that it can pause and later carry on. category,
 * details, result and label keep their values between resumptions. invokeSuspend stores the value
 * it is resumed with and re-enters DataStoreUtilsKt.safeRead with this same frame.
 */
package app.storage;

import app.errors.ErrorReport;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.concierge.data.storage.utils.DataStoreUtilsKt", f = "DataStoreUtils.kt", l = {21}, m = "safeRead")
public final class SafeReadContinuation<T> extends ContinuationImpl {
    public ErrorReport.Category category;
    public ErrorReport.Details details;
    public Object result;
    public int label;

    // Not usable: always throws
    public SafeReadContinuation() {
        super(null);
        throw null;
    }

    public SafeReadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, a flag the re-entered function can test to see that it is
        // resuming this frame rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return DataStoreUtilsKt.safeRead(null, null, null, this);
    }
}
