package d2;

import Hf.ContinuationImpl;
import Hf.DebugMetadata;

import Qh.E_2;
import Qh.k;

@DebugMetadata(c = "androidx.datastore.core.okio.OkioWriteScope", f = "OkioStorage.kt", l = {216}, m = "writeData")
public final class h_2 extends ContinuationImpl {
    public k a;
    public k b;
    public E_2 c;
    public Object d;
    public int f;
    public final OkioWriteScope<Object> e;

    public h_2(final OkioWriteScope scope, final ContinuationImpl continuation) {
        super(continuation);
        this.e = scope;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.d = result;
        // The sign bit flags a resume, so writeData reuses this object and continues after its one
        // suspension point.
        this.f |= Integer.MIN_VALUE;
        return this.e.writeData(null, this);
    }
}
