/*
 * Opens an EncryptedSharedPreferences file whose key names use AES256_SIV and values AES256_GCM,
 * under a master key of scheme AES256_GCM. If the first open throws, the file is deleted and
 * opened once more, so a second failure reaches the caller.
 */
package app.auth;

import android.content.Context;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class EncryptedPrefsFactory {
  public static final EncryptedSharedPreferences createEncryptedPrefs(final Context context, String encryptedPrefsName) throws GeneralSecurityException, IOException {
    try {
      return (EncryptedSharedPreferences) EncryptedSharedPreferences.create(context, encryptedPrefsName, (new MasterKey.Builder(context)).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    } catch (Exception e) {
      // Deleting the file discards every value it held, so the retry starts from an empty store.
      context.deleteSharedPreferences(encryptedPrefsName);
      return (EncryptedSharedPreferences) EncryptedSharedPreferences.create(context, encryptedPrefsName, (new MasterKey.Builder(context)).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
  }
}
