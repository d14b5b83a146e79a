/*
 * Carries the suspended state of login on an OracleAuthenticationManagerImpl: fields for an
 * OracleLoginAction, locale, client secret, client id, device id and email sit beside the result
 * and label. Resuming records the result, flags label and calls login again.
 */
package app.auth;

import com.dormevan.oracle.OracleApi;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationManagerImpl", f = "OracleAuthenticationManagerImpl.kt", l = {57, 478, 106, 120}, m = "login")
public final class LoginContinuation extends ContinuationImpl {
  public OracleAuthenticationManagerImpl owner;
  public OracleApi.OracleLoginAction credentials;
  public String locale;
  public String clientSecret;
  public String clientId;
  public String deviceId;
  public String email;
  public Object result;
  public int label;

  public final OracleAuthenticationManagerImpl manager;

  public LoginContinuation(final OracleAuthenticationManagerImpl manager, final ContinuationImpl completion) {
    super(completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // The first argument is null; only the continuation is passed with data.
    return this.manager.login(null, this);
  }
}
