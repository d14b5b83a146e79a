package com.brivirel.android.houston;

import com.google.gson.Gson;

import sdk.platform.core.config.ConfigAdapter;
import i.q.e.i_2;
import i.q.e.t;
import i.q.e.u;
import i.q.e.x.a;

/**
 * Base factory for typed config adapters
 *
 * @param <Config> Model class to be parsed
 */
public abstract class ConfigAdapterFactory<Config> implements u {

    /**
     * For override only. Does nothing by default
     */
    public void onBeforeFetch() {
    }

    /**
     * For override only. Does nothing by default
     */
    public void onAfterFetch() {
    }

    /**
     * Will return attached config class
     *
     * @return config class
     */
    public abstract Class getConfigClass();

    @Override
    public <T> t<T> a(Gson gson, a<T> typeToken) {
        // Only the exact config class is handled. For any other type this returns null, so Gson
        // goes on to its other factories.
        if (typeToken.a_4 == getConfigClass()) {
            // The delegate skips this factory, so ConfigAdapter can wrap default parsing without
            // calling back into itself.
            final t delegate =
                    gson.getDelegateAdapter(this, typeToken);
            final t elementAdapter = gson.getAdapter(i_2.class);
            return (t<T>)
                    new ConfigAdapter(this, delegate, elementAdapter);
        }
        return null;
    }
}
