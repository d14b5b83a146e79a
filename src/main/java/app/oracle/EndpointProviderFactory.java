/*
 * A Function0 that builds an OracleAuthenticator from the Context, OracleService,
 * AnalyticsTracker, ActionLogger and PlatformsSlotE it was given, plus a shared
 * AuthenticationDataStore. That store lives in the static Lazy holder
 * AuthenticationDataStore.Companion.instance and is created on first use from this factory's
 * context and tracker; later calls reuse whatever the holder already has, even if another factory
 * with different arguments filled it.
 */
package app.oracle;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import app.auth.AuthenticationDataStore;
import app.auth.AuthenticationDataStoreImpl;
import app.auth.OracleAuthenticator;
import app.di2.ActionLogger;
import app.di2.PlatformsSlotE;
import app.lazy.Lazy;
import app.ui.model.AnalyticsTracker;

public final class EndpointProviderFactory implements Function0 {

    public final Context context;
    public final OracleService oracleService;
    public final AnalyticsTracker tracker;
    public final ActionLogger actionLogger;
    public final PlatformsSlotE platformsSlot;

    public EndpointProviderFactory(
            Context context,
            OracleService oracleService,
            AnalyticsTracker tracker,
            ActionLogger actionLogger,
            PlatformsSlotE platformsSlotE
    ) {
        this.context = context;
        this.oracleService = oracleService;
        this.tracker = tracker;
        this.actionLogger = actionLogger;
        this.platformsSlot = platformsSlotE;
    }

    @Override
    public final Object invoke() {
        Lazy holder = AuthenticationDataStore.Companion.instance;
        Context context = this.context;
        AnalyticsTracker tracker = this.tracker;
        // Double-checked creation of the shared data store
        Object dataStore = holder.value;
        // The unlocked read skips the lock once a store exists; the second read inside the lock
        // keeps two threads that both saw null from each creating a store, since only the first to
        // enter sets the value.
        if (dataStore == null) {
            synchronized (holder) {
                dataStore = holder.value;
                if (dataStore == null) {
                    dataStore = new AuthenticationDataStoreImpl(context, tracker);
                    holder.value = dataStore;
                }
            }
        }
        AuthenticationDataStore store = (AuthenticationDataStore) dataStore;
        OracleService oracleService = this.oracleService;
        ActionLogger actionLogger = this.actionLogger;
        PlatformsSlotE platformsSlot = this.platformsSlot;
        return new OracleAuthenticator(context, oracleService, store, tracker, actionLogger, platformsSlot);
    }

}
