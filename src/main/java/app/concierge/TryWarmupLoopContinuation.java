/*
 * Resume object for ConciergeWarmupManagerImpl.tryWarmupLoop. Beside label and result it holds a
 * manager and a PicoEventParams in public fields.
 */
package app.concierge;

import app.codec.tertiary.PicoEventParams;

@Hf.e_2(c = "com.dormevan.concierge.domain.internal.ConciergeWarmupManagerImpl", f = "ConciergeWarmupManager.kt", l = {103,
        158}, m = "tryWarmupLoop")
public final class TryWarmupLoopContinuation extends Hf.c_2 {
    public ConciergeWarmupManagerImpl L$0;
    public PicoEventParams L$1;
    public int label;
    public Object result;
    public final ConciergeWarmupManagerImpl this$0;

    public TryWarmupLoopContinuation(ConciergeWarmupManagerImpl warmupManager, Hf.c_2 continuation) {
        super(continuation);
        this.this$0 = warmupManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // tryWarmupLoop is static here, so the owning manager is passed explicitly as the first
        // argument instead of being the receiver.
        return ConciergeWarmupManagerImpl.tryWarmupLoop(this.this$0, this);
    }
}
