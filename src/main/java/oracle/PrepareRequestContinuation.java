/*
 * Continuation object for the static OracleRemoteSource.buildRequest. It holds the source, fields
 * for builder, body, headers, request, url and a flag, the last resume value and a label.
 */
package oracle;

import okhttp3.Request;

@Hf.e_2(c = "com.dormevan.oracle.impl.OracleServiceImpl", f = "OracleServiceImpl.kt", l = {179, 191}, m = "prepareHttpRequest")
public final class PrepareRequestContinuation<B> extends Hf.c_2 {
    public Request.Builder builder;

    public Object body;

    public Object headers;

    public Object request;

    public OracleRemoteSource service;

    public Object url;

    public boolean flagArg;

    public final OracleRemoteSource outer;

    public Object resultContext;

    public int labelBits;

    public PrepareRequestContinuation(final OracleRemoteSource source, final Hf.c_2 completion) {
        super(completion);
        this.outer = source;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.resultContext = result;
        // Sets the sign bit and keeps the lower bits; for example, 1 becomes 0x80000001. It then
        // calls buildRequest with the stored source, nulls, false and this continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return OracleRemoteSource.buildRequest(this.outer, null, null, false, this);
    }
}
