/*
 * Resume object for ConciergeWarmupManagerImpl.repeatWarmupUntilSuccess. Three int fields and two
 * reference fields sit beside label and result, and invokeSuspend sends this object back into the
 * method.
 */
package app.concierge;

import java.util.List;

@Hf.e_2(c = "com.dormevan.concierge.domain.internal.ConciergeWarmupManagerImpl", f = "ConciergeWarmupManager.kt", l = {76,
        89, 91}, m = "repeatWarmupUntilSuccess")
public final class RepeatWarmupContinuation extends Hf.c_2 {
    public int I$0;
    public int I$1;
    public int I$2;
    public ConciergeWarmupManagerImpl L$0;
    public List L$1;
    public int label;
    public Object result;
    public final ConciergeWarmupManagerImpl this$0;

    public RepeatWarmupContinuation(ConciergeWarmupManagerImpl warmupManager, Hf.c_2 continuation) {
        super(continuation);
        this.this$0 = warmupManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so a label of 2 becomes 0x80000002, and repeating the OR changes
        // nothing.
        this.label |= Integer.MIN_VALUE;
        int stability = ConciergeWarmupManagerImpl.stability;
        // The literal 0 is passed as the first argument on every resume, whatever int the first
        // call was given.
        return this.this$0.repeatWarmupUntilSuccess(0, this);
    }
}
