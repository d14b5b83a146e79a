package d2;

import Hf.ContinuationImpl;
import Hf.DebugMetadata;

import Qh.G_2;

@DebugMetadata(c = "androidx.datastore.core.okio.OkioReadScope", f = "OkioStorage.kt", l = {180, 187}, m = "readData$suspendImpl")
public final class a_2<T> extends ContinuationImpl {
    public Object a;
    public G_2 b;
    public Object c;
    public int e;
    public final OkioReadScope<T> d;

    public a_2(final OkioReadScope scope, final ContinuationImpl continuation) {
        super(continuation);
        this.d = scope;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.c = result;
        // Setting the sign bit marks a resume, so readData$suspendImpl continues from its saved
        // state rather than starting a new call.
        this.e |= Integer.MIN_VALUE;
        return OkioReadScope.readData$suspendImpl(this.d, this);
    }
}
