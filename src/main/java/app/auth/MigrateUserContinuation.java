/*
 * Carries the suspended state of migrateOldAuthenticatedUser, with fields for an
 * OldAuthenticatedUser, a Result and a TokenResponse beside the result and label. Resuming records
 * the result, flags label and re-enters the migration on the manager fixed at construction.
 */
package app.auth;

import app.crypto2.Result;
import com.dormevan.oracle.impl.authentication.TokenResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import legacy.OldAuthenticatedUser;

@DebugMetadata(c = "com.dormevan.oracle.impl.authentication.OracleAuthenticationManagerImpl", f = "OracleAuthenticationManagerImpl.kt", l = {478, 404, 405}, m = "migrateOldAuthenticatedUser")
public final class MigrateUserContinuation extends ContinuationImpl {
  public OracleAuthenticationManagerImpl owner;
  public OldAuthenticatedUser oldUser;
  public Result oldProfile;
  public TokenResponse token;
  public Object result;
  public int label;

  public final OracleAuthenticationManagerImpl manager;

  public MigrateUserContinuation(final OracleAuthenticationManagerImpl manager, final ContinuationImpl completion) {
    super(completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    OracleAuthenticationManagerImpl manager = this.manager;
    int flags = 7 | 0;
    // The first argument is null; only this continuation is passed with data.
    return manager.migrateOldAuthenticatedUser(null, this);
  }
}
