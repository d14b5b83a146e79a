/*
 * A suspend lambda body tied to storing a refresh token: it holds the token string, create makes a
 * fresh instance with the same string for a new completion, and invoke runs it immediately with
 * Unit.
 */
package app.auth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationDataStoreImpl$storeRefreshToken$2", f = "OracleAuthenticationDataStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class StoreRefreshTokenAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String refreshToken;

  public StoreRefreshTokenAction(final String refreshToken, final Continuation<? super StoreRefreshTokenAction> completion) {
    super(2, (Continuation) completion);
    this.refreshToken = refreshToken;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);
    // With no failure in $result, the body simply yields the stored refresh token, which invoke
    // returns to its caller.
    return this.refreshToken;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new StoreRefreshTokenAction(this.refreshToken, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // value is cast to String but create does not read it; any other non-null type throws
    // ClassCastException.
    return ((StoreRefreshTokenAction) (Object) this.create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }
}
