package d2;

import Hf.ContinuationImpl;
import Hf.DebugMetadata;

import Qh.B_2;

@DebugMetadata(c = "androidx.datastore.core.okio.OkioStorageConnection", f = "OkioStorage.kt", l = {236, 137}, m = "writeScope")
public final class f_2 extends ContinuationImpl {
    public OkioStorageConnection a;
    public Object b;
    public B_2 c;
    public Object d;
    public Object e;
    public int v;
    public final OkioStorageConnection<Object> f;

    public f_2(final OkioStorageConnection connection, final ContinuationImpl continuation) {
        super(continuation);
        this.f = connection;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.e = result;
        // The sign bit marks a resume, so writeScope continues from whichever of its two
        // suspension points it stopped at.
        this.v |= Integer.MIN_VALUE;
        return this.f.writeScope(null, this);
    }
}
