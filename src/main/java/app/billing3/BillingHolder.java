/*
 * Bundles what one billing consumer shares: a boolean StateFlow, a Config2, an OverlayConfig
 * store, a replaceable Job slot and a coroutine scope made per instance.
 */
package app.billing3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlow;

import app.config.ConfigListener;
import app.config.OverlayConfig;

public final class BillingHolder {
    public Job callback;
    public final ConfigListener.Config2 config;
    public final StateFlow<Boolean> service;
    public final OverlayConfig store;

    public final CoroutineScope scope;

    public BillingHolder(StateFlow<Boolean> service, ConfigListener.Config2 config, OverlayConfig store) {
        this.service = service;
        this.config = config;
        this.store = store;
        // On the default dispatcher, coroutines launched in this scope run on a shared background
        // pool, not on the caller's thread.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }
}
