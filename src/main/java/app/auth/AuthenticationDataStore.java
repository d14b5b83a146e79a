/*
 * Declares a store with state and settings getters and three token operations; each operation
 * takes a ContinuationImpl and returns Object, the Java shape of a Kotlin suspend function.
 */
package app.auth;

import app.lazy.Lazy;
import com.dormevan.oracle.models.IdentityToken;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface AuthenticationDataStore {
  final class Companion extends Lazy<AuthenticationDataStore> {
    public static final Companion INSTANCE = new Companion();
  }

  OracleAuthenticationDataStoreImpl.State getState();

  nh.p_2 getSettings();

  Object clearRefreshToken(ContinuationImpl continuation);

  Object storeIdentityToken(IdentityToken identityToken, ContinuationImpl continuation);

  Object storeRefreshToken(String str, ContinuationImpl continuation);
}
