/*
 * Resumable frame for ThresholdCheck.isLocked: on resume it stores the delivered value and calls
 * isLocked(0, false, this) again with itself last.
 */
package app.challenge2;

/* compiled from: LimitSubsHook.kt */
@Hf.e_2(c = "com.brivirel.productive.platforms.sos.hooks.LimitSubsHook", f = "LimitSubsHook.kt", l = {9, 9, 9}, m = "isLocked")
public final class LimitSubsHookLockState extends Hf.c_2 {
    public ThresholdCheck L$0;
    public int I$0;
    public Object result;
    public int state;
    public final ThresholdCheck hook;

    public LimitSubsHookLockState(ThresholdCheck thresholdCheck, Hf.c_2 continuation) {
        super(continuation);
        this.hook = thresholdCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set and the low bits of state stay as they were, so 1 becomes
        // 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.hook.isLocked(0, false, this);
    }
}
