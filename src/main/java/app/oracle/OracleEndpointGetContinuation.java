/*
 * Carries the suspended state of BaseUrlResolver.resolveBaseUrl: the owning resolver, a provider
 * slot, a state label and the last result.
 */
package app.oracle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.OracleEndpointProviderImpl",
        f = "OracleEndpointProvider.kt",
        l = {15},
        m = "get")
public final class OracleEndpointGetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BaseUrlResolver owner;
    public BaseUrlResolver provider;

    public OracleEndpointGetContinuation(BaseUrlResolver baseUrlResolver, ContinuationImpl continuation) {
        super(continuation);
        this.owner = baseUrlResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's sign bit is set before re-entering resolveBaseUrl with this continuation,
        // which then finds the stored result on this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveBaseUrl(this);
    }
}
