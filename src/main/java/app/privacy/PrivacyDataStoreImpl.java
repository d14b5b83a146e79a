/*
 * Reads and writes single entries of a preference data store: reads take the first value of a
 * PrivacySettingsState2 built over the store's data stream and the key, and writes hand a
 * SavePreferencesCoroutine to f2.h_2.a.
 */
package app.privacy;

import Af.I_2;

import utils.CollectionUtils;

public final class PrivacyDataStoreImpl {
    public final b2.i_2<f2.e_2> dataStore;

    public PrivacyDataStoreImpl(b2.i_2<f2.e_2> dataStore) {
        this.dataStore = dataStore;
    }

    public final Object readPreferences(f2.e_2.a_2 preferenceKey, Hf.i_2 continuation2) {
        nh.f_2<f2.e_2> f = this.dataStore.getData();

        PrivacySettingsState2 state = new PrivacySettingsState2(f, preferenceKey);
        return CollectionUtils.first(state, continuation2);
    }

    public final Object save(f2.e_2.a_2 preferenceKey, Object obj, Hf.i_2 continuation2) {
        Object edited = f2.h_2.a(this.dataStore, new SavePreferencesCoroutine(null, preferenceKey, obj), continuation2);
        // The suspension marker passes straight back so the caller suspends too; any other outcome
        // becomes I_2.a.
        if (edited == Gf.a_2.COROUTINE_SUSPENDED) {
            return edited;
        }
        return I_2.a;
    }
}
