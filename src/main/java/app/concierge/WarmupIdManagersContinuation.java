/*
 * Resume object for ConciergeWarmupManagerImpl.warmupIdManagers. It keeps only label and result,
 * with no saved references, and re-enters warmupIdManagers with itself on resume.
 */
package app.concierge;

@Hf.e_2(c = "com.dormevan.concierge.domain.internal.ConciergeWarmupManagerImpl", f = "ConciergeWarmupManager.kt", l = 51, m = "warmupIdManagers")
public final class WarmupIdManagersContinuation extends Hf.c_2 {
    public int label;
    public Object result;
    public final ConciergeWarmupManagerImpl this$0;

    public WarmupIdManagersContinuation(ConciergeWarmupManagerImpl warmupManager, Hf.c_2 continuation) {
        super(continuation);
        this.this$0 = warmupManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only bit 31, so a label of 0 becomes 0x80000000.
        this.label |= Integer.MIN_VALUE;
        int stability = ConciergeWarmupManagerImpl.stability;
        return this.this$0.warmupIdManagers(this);
    }
}
