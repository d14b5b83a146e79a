/*
 * Resumable frame for PremiumSegmentCheck.isLocked: on resume it stores the delivered value and
 * calls isLocked(this) again, passing itself as the only argument.
 */
package app.challenge2;

/* compiled from: RemindersSubsHook.kt */
@Hf.e_2(c = "com.brivirel.productive.platforms.sos.hooks.RemindersSubsHook", f = "RemindersSubsHook.kt", l = {12}, m = "isLocked")
public final class RemindersSubsHookLockState extends Hf.c_2 {
    public PremiumSegmentCheck L$0;
    public Object result;
    public int state;
    public final PremiumSegmentCheck hook;

    public RemindersSubsHookLockState(PremiumSegmentCheck premiumSegmentCheck, Hf.c_2 continuation) {
        super(continuation);
        this.hook = premiumSegmentCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits of state, so 3 becomes 0x80000003.
        this.state |= Integer.MIN_VALUE;
        return this.hook.isLocked(this);
    }
}
