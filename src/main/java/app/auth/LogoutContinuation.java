/*
 * Carries the suspended state of logout on an OracleAuthenticationManagerImpl, with fields for a
 * Result and a LogoutResponse beside the result and label. Resuming records the result, sets the
 * sign bit of label and calls logout with itself.
 */
package app.auth;

import app.crypto2.Result;
import com.dormevan.oracle.impl.authentication.LogoutResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationManagerImpl", f = "OracleAuthenticationManagerImpl.kt", l = {478, 238, 239}, m = "logout")
public final class LogoutContinuation extends ContinuationImpl {
  public OracleAuthenticationManagerImpl owner;
  public Result session;
  public LogoutResponse response;
  public Object result;
  public int label;

  public final OracleAuthenticationManagerImpl manager;

  public LogoutContinuation(final OracleAuthenticationManagerImpl manager, final ContinuationImpl completion) {
    super(completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // OR-ing in the sign bit keeps the lower bits of label unchanged.
    this.label |= Integer.MIN_VALUE;
    return this.manager.logout(this);
  }
}
