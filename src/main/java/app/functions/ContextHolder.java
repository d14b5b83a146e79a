package app.functions;

import android.content.Context;

import b5.ResourceProvider;

/**
 * Both fields are final and set only in the constructor.
 */
public final class ContextHolder {
    public final Context context;

    public final ResourceProvider settingsStore;

    public ContextHolder(Context context, ResourceProvider settingsStore) {
        this.context = context;
        this.settingsStore = settingsStore;
    }
}
