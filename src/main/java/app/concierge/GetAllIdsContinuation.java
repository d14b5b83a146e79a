/*
 * Resume object for ConciergeImpl.getAllIds: invokeSuspend stores the value it is resumed with and
 * hands this same object back to getAllIds.
 */
package app.concierge;

import java.util.Set;

@Hf.e_2(c = "com.dormevan.concierge.domain.internal.ConciergeImpl", f = "ConciergeImpl.kt", l = {73, 73, 73}, m = "getAllIds")
public final class GetAllIdsContinuation extends Hf.c_2 {
    public Object L$0;
    public Set L$1;
    public int label;
    public Object result;
    public final ConciergeImpl this$0;

    public GetAllIdsContinuation(ConciergeImpl conciergeImpl, Hf.c_2 continuation) {
        super(continuation);
        this.this$0 = conciergeImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only bit 31 and keeps the low bits, so label 2 becomes
        // 0x80000002, and a second resume leaves it unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAllIds(this);
    }
}
