package d2;

import Hf.ContinuationImpl;
import Hf.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.okio.OkioStorageConnection", f = "OkioStorage.kt", l = {113}, m = "readScope")
public final class e_2<R> extends ContinuationImpl {
    public OkioStorageConnection a;
    public OkioReadScope b;
    public boolean c;
    public Object d;
    public int f;
    public final OkioStorageConnection<Object> e;

    public e_2(final OkioStorageConnection connection, final ContinuationImpl continuation) {
        super(continuation);
        this.e = connection;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.d = result;
        // The sign bit tells readScope this continuation is being resumed, so it picks up after
        // its single suspension point.
        this.f |= Integer.MIN_VALUE;
        return this.e.readScope(null, this);
    }
}
