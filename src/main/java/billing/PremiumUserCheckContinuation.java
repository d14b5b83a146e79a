/*
 * Works out whether a user counts as premium, as a three-argument suspend lambda. invoke copies a
 * UserInfo and an optional Boolean override into a new instance, then runs invokeSuspend on it.
 * invokeSuspend returns the override if one is given, and otherwise derives the answer from the
 * user's subscriptions and free flag.
 */
package billing;

import app.billing.UserInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl$isPremiumUser$2$1", f = "MonopolyImpl.kt", l = {}, m = "invokeSuspend")
public final class PremiumUserCheckContinuation extends SuspendLambda implements Function3 {
    public Boolean premiumOverride;
    public UserInfo userInfo;

    public PremiumUserCheckContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A fresh instance per call keeps the two inputs separate between calls; the third
        // argument is the continuation that the lambda runs under.
        PremiumUserCheckContinuation premiumUserCheckContinuation = new PremiumUserCheckContinuation(3, (Continuation) obj3);
        premiumUserCheckContinuation.userInfo = (UserInfo) obj;
        premiumUserCheckContinuation.premiumOverride = (Boolean) obj2;
        return premiumUserCheckContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; nothing in this body suspends, so the
        // result is computed at once.
        ResultKt.throwOnFailure(obj);
        UserInfo userInfo = this.userInfo;
        Boolean bool = this.premiumOverride;
        // A non-null override wins outright. Without one, any active subscription id or a true
        // isFreeUser gives true: no subscriptions plus isFreeUser true gives true. A null userInfo
        // with no override throws.
        return bool != null ? bool.booleanValue() : !userInfo.activeSubscriptionIds.isEmpty() || userInfo.isFreeUser;
    }
}
