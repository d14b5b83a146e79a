/*
 * Carries the suspended state of handleOAuthCallback on an OracleAuthenticationManagerImpl, with
 * fields for the owner, a code, a state string, the last result and label. Resuming stores the
 * result, flags label and re-enters handleOAuthCallback.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationManagerImpl", f = "OracleAuthenticationManagerImpl.kt", l = {478, 491, 214, 215}, m = "handleOAuthCallback")
public final class HandleOAuthCallbackContinuation extends ContinuationImpl {
  public OracleAuthenticationManagerImpl owner;
  public Object code;
  public String state;
  public Object result;
  public int label;

  public final OracleAuthenticationManagerImpl manager;

  public HandleOAuthCallbackContinuation(final OracleAuthenticationManagerImpl manager, final ContinuationImpl completion) {
    super(completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // All four regular arguments are null; only this continuation is passed with data.
    return this.manager.handleOAuthCallback(null, null, null, null, this);
  }
}
