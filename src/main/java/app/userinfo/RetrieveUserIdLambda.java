/*
 * Suspending lambda of arity one that produces a user id by calling the owner's userIdGenerator
 * and returning whatever it yields. create builds a fresh instance bound to the same BoxLayout,
 * and invoke runs that fresh instance at once, so no state from earlier runs carries over.
 */
package app.userinfo;

import Af.ResultKt;
import Af.Unit;
import Ff.Continuation;
import Gf.CoroutineSingletons;
import Pf.Function1;

@Hf.DebugMetadata(c = "com.dormevan.ralvolix.data.userInfoManager.internal.UserInfoManagerImpl$retrieveOrGenerateUserId$5$2", f = "UserInfoManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class RetrieveUserIdLambda extends Hf.SuspendLambda implements Function1 {
    public final app.userinfo.BoxLayout owner;

    public RetrieveUserIdLambda(app.userinfo.BoxLayout layout, Continuation<? super RetrieveUserIdLambda> continuation) {
        super(1, (Continuation) continuation);
        owner = layout;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.b($result);
        // The generator's result is returned as it is, with no check, so a null or any other value
        // passes through unchanged.
        return owner.userIdGenerator.invoke();
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RetrieveUserIdLambda(owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((RetrieveUserIdLambda) (Object) create((Continuation) p1)).invokeSuspend(Unit.a);
    }
}
