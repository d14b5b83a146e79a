/*
 * A suspend lambda body for clearing the refresh token: create builds a fresh instance bound to
 * the caller's continuation, invoke runs it at once with Unit, and invokeSuspend yields null
 * unless the result it gets is a failure.
 */
package app.auth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationDataStoreImpl$clearRefreshToken$2", f = "OracleAuthenticationDataStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class ClearRefreshTokenAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public ClearRefreshTokenAction() {
    super(0);
    // This constructor always fails
    throw null;
  }

  public ClearRefreshTokenAction(int arity, Continuation completion) {
    super(arity, completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Throws if $result holds a Kotlin Result failure; otherwise the body does nothing and returns
    // null.
    ResultKt.throwOnFailure($result);
    return null;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new ClearRefreshTokenAction(2, completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    ((ClearRefreshTokenAction) (Object) this.create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    return null;
  }
}
