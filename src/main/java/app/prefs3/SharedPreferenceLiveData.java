/*
 * Exposes a SharedPreferences entry as LiveData. Reading is left to subclasses through readValue.
 * onActive publishes the stored value and then registers a change listener, and onInactive removes
 * that listener again. Changes are therefore tracked only while the LiveData has active observers.
 */
package app.prefs3;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

public abstract class SharedPreferenceLiveData<T> extends MutableLiveData<T> {
    public final SharedPreferences preferences;
    public final String key;
    public final Boolean defaultValue;
    public final PreferenceChangeListener listener;

    public SharedPreferenceLiveData(final SharedPreferences preferences, final String key, final Boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        // Kept in a field so the same instance is unregistered later; SharedPreferences does not
        // hold listeners strongly, so this reference keeps it alive while registered.
        this.listener = new PreferenceChangeListener(this);
    }

    // publishes the stored value and starts listening for changes
    @Override
    protected final void onActive() {
        // Reads afresh on each activation, because changes made while inactive arrive without a
        // registered listener.
        final Boolean value = this.readValue(this.key, this.defaultValue);
        this.setValue((T) value);
        this.preferences.registerOnSharedPreferenceChangeListener(this.listener);
    }

    // stops listening for changes
    @Override
    protected final void onInactive() {
        this.preferences.unregisterOnSharedPreferenceChangeListener(this.listener);
    }

    /**
     * Returns the stored value for key, or defaultValue when there is none.
     */
    public abstract Boolean readValue(final String key, final Boolean defaultValue);
}
