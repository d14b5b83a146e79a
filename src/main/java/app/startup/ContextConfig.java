package app.startup;

import android.content.Context;

import providers.ResourceProvider;

/**
 * Both references are fixed at construction and are not checked for null.
 */
public final class ContextConfig {
    public final Context context;
    public final ResourceProvider config;

    public ContextConfig(Context context, ResourceProvider config) {
        this.context = context;
        this.config = config;
    }
}
