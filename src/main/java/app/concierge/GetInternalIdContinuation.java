/*
 * Resume object for ConciergeImpl.getInternalId: invokeSuspend records the incoming value, marks
 * label and re-enters getInternalId with this object.
 */
package app.concierge;

@Hf.e_2(c = "com.dormevan.concierge.domain.internal.ConciergeImpl", f = "ConciergeImpl.kt", l = 29, m = "getInternalId")
public final class GetInternalIdContinuation extends Hf.c_2 {
    public ConciergeImpl L$0;
    public int label;
    public Object result;
    public final ConciergeImpl this$0;

    public GetInternalIdContinuation(ConciergeImpl conciergeImpl, Hf.c_2 continuation) {
        super(continuation);
        this.this$0 = conciergeImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is always the literal null here, whatever the original call received,
        // and the continuation goes last.
        return this.this$0.getInternalId(null, this);
    }
}
