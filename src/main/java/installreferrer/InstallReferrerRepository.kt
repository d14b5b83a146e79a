package installreferrer

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.gson.Gson

/**
 * Where the install referrer read at the start is kept: the `install_referrer_data` store (the name its
 * frames use), which also holds [TrackInstallReferrerDataUseCase]'s state. Written from its frame
 * (`storeInstallReferrer`) and its caller, the use case.
 */
class InstallReferrerRepository(context: Context) {
    val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("install_referrer_data") }

    suspend fun storeInstallReferrer(details: InstallReferrerInfo) {
        dataStore.edit { it[stringPreferencesKey("install_referrer")] = Gson().toJson(details) }
    }
}
