/*
 * Resume object for ConciergeImpl.resetUserIds: invokeSuspend records the incoming value and calls
 * resetUserIds again with this object.
 */
package app.concierge;

@Hf.e_2(c = "com.dormevan.concierge.domain.internal.ConciergeImpl", f = "ConciergeImpl.kt", l = 75, m = "resetUserIds")
public final class ResetUserIdsContinuation extends Hf.c_2 {
    public ConciergeImpl L$0;
    public int label;
    public Object result;
    public final ConciergeImpl this$0;

    public ResetUserIdsContinuation(ConciergeImpl conciergeImpl, Hf.c_2 continuation) {
        super(continuation);
        this.this$0 = conciergeImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is set while the lower bits stay, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resetUserIds(this);
    }
}
