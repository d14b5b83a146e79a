/*
 * Carries the suspended state of storeIdentityToken on an OracleAuthenticationDataStoreImpl;
 * resuming records the result, sets the sign bit of label and re-enters storeIdentityToken with a
 * null token and itself.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationDataStoreImpl", f = "OracleAuthenticationDataStoreImpl.kt", l = {68}, m = "storeIdentityToken")
public final class StoreIdentityTokenContinuation extends ContinuationImpl {
  public OracleAuthenticationDataStoreImpl store;
  public Object result;
  public int label;

  public final OracleAuthenticationDataStoreImpl owner;

  public StoreIdentityTokenContinuation(final OracleAuthenticationDataStoreImpl owner, final ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // The token argument is null, so this continuation is the only data passed in.
    return this.owner.storeIdentityToken(null, this);
  }
}
