/*
 * Resume object for ConciergeImpl.getCustomId: invokeSuspend keeps the incoming value in result
 * and calls getCustomId again with this object.
 */
package app.concierge;

@Hf.e_2(c = "com.dormevan.concierge.domain.internal.ConciergeImpl", f = "ConciergeImpl.kt", l = 64, m = "getCustomId")
public final class GetCustomIdContinuation extends Hf.c_2 {
    public ConciergeImpl L$0;
    public int label;
    public Object result;
    public final ConciergeImpl this$0;

    public GetCustomIdContinuation(ConciergeImpl conciergeImpl, Hf.c_2 continuation) {
        super(continuation);
        this.this$0 = conciergeImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is forced on, so a label of 1 becomes 0x80000001 and the lower bits
        // survive.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCustomId(null, this);
    }
}
