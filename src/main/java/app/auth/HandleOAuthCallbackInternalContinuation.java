/*
 * Carries the suspended state of handleOAuthCallbackInternal$oracle_release, including a
 * PendingOAuthState field; on resume it records the result, flags label and re-enters that method
 * on the manager given at construction.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationManagerImpl", f = "OracleAuthenticationManagerImpl.kt", l = {367}, m = "handleOAuthCallbackInternal$oracle_release")
public final class HandleOAuthCallbackInternalContinuation extends ContinuationImpl {
  public OracleAuthenticationManagerImpl owner;
  public OracleAuthenticationManagerImpl.PendingOAuthState state;
  public Object result;
  public int label;

  public final OracleAuthenticationManagerImpl manager;

  public HandleOAuthCallbackInternalContinuation(final OracleAuthenticationManagerImpl manager, final ContinuationImpl completion) {
    super(completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // The sign bit in label marks a resumption under the Kotlin coroutine convention; the lower
    // bits are left as they were.
    this.label |= Integer.MIN_VALUE;
    return this.manager.handleOAuthCallbackInternal$oracle_release(null, this);
  }
}
