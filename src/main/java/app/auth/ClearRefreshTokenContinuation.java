/*
 * Holds the resumable state of clearRefreshToken on an OracleAuthenticationDataStoreImpl: when
 * resumed, it records the outcome, flags label and calls clearRefreshToken again with itself as
 * the only argument.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationDataStoreImpl", f = "OracleAuthenticationDataStoreImpl.kt", l = {94}, m = "clearRefreshToken")
public final class ClearRefreshTokenContinuation extends ContinuationImpl {
  public OracleAuthenticationDataStoreImpl store;
  public Object result;
  public int label;

  public final OracleAuthenticationDataStoreImpl owner;

  public ClearRefreshTokenContinuation(final OracleAuthenticationDataStoreImpl owner, final ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Setting the sign bit of label marks a resumption, the Kotlin coroutine convention for
    // re-entering a suspend function.
    this.label |= Integer.MIN_VALUE;
    return this.owner.clearRefreshToken(this);
  }
}
