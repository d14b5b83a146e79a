/*
 * Saves the state of a suspended service connection start: the client, an a_2 instance, the resume
 * value and label. invokeSuspend stores the incoming value, sets the resumption flag and calls
 * startServiceConnection on the owning BillingClientWrapper with this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import vh.a_2;

@DebugMetadata(c = "com.dormevan.monopoly.internal.BillingClientWrapperImpl", f = "BillingClientWrapperImpl.kt", l = {352, 75}, m = "startServiceConnection")
public final class StartServiceConnectionContinuation extends ContinuationImpl {
    public BillingClientWrapper client;
    public a_2 listener;
    public Object result;
    public int label;
    // Fixed at construction and always the target of the resume call; client is a separate slot
    // for saved state.
    public final BillingClientWrapper owner;

    public StartServiceConnectionContinuation(BillingClientWrapper billingClientWrapper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingClientWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startServiceConnection(this);
    }
}
