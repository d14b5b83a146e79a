/*
 * Groups the event-upload collaborators with tuning values that the constructor fixes, so every
 * instance has the same numbers.
 */
package app.uploader;

import app.log.EventLogger;
import app.ui.model.ValueSupplier;

import helpers.RetryPolicy;

import ralvolix2.NetworkRequestHandler;

public final class UploadConfig {
    public final ValueSupplier client;
    public final RetryPolicy retryPolicy;
    public final NetworkRequestHandler eventStore;
    public final int batchSize;
    public final long intervalMillis;
    public final double backoffFactor;
    public final long maxAgeMillis;
    public final EventLogger logger;

    public UploadConfig(ValueSupplier client, RetryPolicy retryPolicy, NetworkRequestHandler eventStore, EventLogger logger) {
        this.client = client;
        this.retryPolicy = retryPolicy;
        this.eventStore = eventStore;
        // The batch size of 100 is set here rather than passed in, and the final field keeps it
        // from changing later.
        this.batchSize = 100;
        this.intervalMillis = 2000L;
        this.backoffFactor = 2.0;
        // 7,200,000 ms equals two hours, and the 2000 ms interval is two seconds.
        this.maxAgeMillis = 7200000L;
        this.logger = logger;
    }
}
