/*
 * A suspend lambda body tied to storing an identity token: it keeps the IdentityToken it was built
 * with, create copies that token into a fresh instance bound to a new completion, and invoke runs
 * that copy at once with Unit.
 */
package app.auth;

import com.dormevan.oracle.models.IdentityToken;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationDataStoreImpl$storeIdentityToken$2", f = "OracleAuthenticationDataStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class StoreIdentityTokenAction extends SuspendLambda implements Function2 {
  public final IdentityToken identityToken;

  public StoreIdentityTokenAction(final IdentityToken identityToken, final Continuation<? super StoreIdentityTokenAction> completion) {
    super(2, (Continuation) completion);
    this.identityToken = identityToken;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);
    // After rethrowing a failed $result, the body yields the token's value field, which invoke
    // passes back to its caller.
    return this.identityToken.value;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new StoreIdentityTokenAction(this.identityToken, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // value is only cast to String; a non-String, non-null value throws ClassCastException.
    return ((StoreIdentityTokenAction) (Object) this.create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }
}
