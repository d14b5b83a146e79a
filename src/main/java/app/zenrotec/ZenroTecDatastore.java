package app.zenrotec;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlinx.coroutines.flow.Flow;

public class ZenroTecDatastore {
    public final DataStore<Preferences> dataStore;
    public final Preferences.Key<String> overrideKey = PreferencesKeys.stringKey("endpoint_override_".concat("oracle"));
    public final Flow<String> overrideFlow;

    public ZenroTecDatastore(Context context) {
        this.dataStore = ZenroTecDatastore2Kt.getDatastore(context);
        // The flow maps the store's data to the override value, null when none is set.
        this.overrideFlow = ZenroTecDatastore2Kt.overrideValues(this.dataStore, this.overrideKey);
    }
}
