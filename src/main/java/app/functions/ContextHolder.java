/*
 * Immutable pair of an Android Context and a NotificationsScheduler, both set once in the
 * constructor.
 */
package app.functions;

import android.content.Context;

import app.notifications.NotificationsScheduler;

public final class ContextHolder {
    public final Context context;

    public final NotificationsScheduler settingsStore;

    public ContextHolder(Context context, NotificationsScheduler settingsStore) {
        this.context = context;
        this.settingsStore = settingsStore;
    }
}
