/*
 * Resumable frame for ChallengePremiumCheck.isLocked: on resume it keeps the delivered value and
 * calls isLocked(null, this) again with itself last.
 */
package app.challenge2;

/* compiled from: ChallengeSubsHook.kt */
@Hf.e_2(c = "com.brivirel.productive.platforms.sos.hooks.ChallengeSubsHook", f = "ChallengeSubsHook.kt", l = {15, 17}, m = "isLocked")
public final class ChallengeSubsHookLockState extends Hf.c_2 {
    public ChallengePremiumCheck L$0;
    public boolean Z$0;
    public Object result;
    public int state;
    public final ChallengePremiumCheck hook;

    public ChallengeSubsHookLockState(ChallengePremiumCheck challengePremiumCheck, Hf.c_2 continuation) {
        super(continuation);
        this.hook = challengePremiumCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so 2 becomes
        // 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return this.hook.isLocked(null, this);
    }
}
