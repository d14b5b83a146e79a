/*
 * Resume object for ConciergeImpl.getExternalId: invokeSuspend records the incoming value, marks
 * label and re-enters getExternalId with this object.
 */
package app.concierge;

@Hf.e_2(c = "com.dormevan.concierge.domain.internal.ConciergeImpl", f = "ConciergeImpl.kt", l = 49, m = "getExternalId")
public final class GetExternalIdContinuation extends Hf.c_2 {
    public ConciergeImpl L$0;
    public int label;
    public Object result;
    public final ConciergeImpl this$0;

    public GetExternalIdContinuation(ConciergeImpl conciergeImpl, Hf.c_2 continuation) {
        super(continuation);
        this.this$0 = conciergeImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets bit 31 only, so label 0 becomes 0x80000000 and the low
        // bits are untouched.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getExternalId(null, this);
    }
}
