/*
 * Wraps one of two unrelated tasks in a single Runnable, chosen by the kind tag that each
 * constructor sets. Kind 0 reports a fixed billing result: it logs the result on the client with
 * codes 24 and 7, then passes it with an empty list to the emitter. Kind 1 reads a value from a
 * property message and applies it to the measurement engine. The property is cleared when the
 * value is null and set otherwise, but only when metadata exists for the message's key. The owner
 * and payload fields hold different types for each kind, so the casts in run depend on kind
 * matching the constructor used.
 */
package app.billing2;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzr;

import java.util.ArrayList;

import measurement.MeasurementEngine;
import measurement.MeasurementService;

public final class BillingRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public BillingRunnable(BillingClientImpl owner, ProductDetailsEmitter payload) {
        kind = 0;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * The message goes into owner and the service into payload, the reverse of the first
     * constructor's order, and the kind 1 branch of run casts them that way.
     */
    public BillingRunnable(MeasurementService service, zzah message) {
        kind = 1;
        this.owner = message;
        this.payload = service;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BillingClientImpl owner = (BillingClientImpl) this.owner;
                owner.getClass();
                com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.l;
                owner.logResponse(24, 7, result);
                ArrayList list = new ArrayList();
                ((ProductDetailsEmitter) this.payload).emit(result, list);
                return;
            }
            default: {
                MeasurementService service = (MeasurementService) this.payload;
                // checkReady is called on the engine before the message is read or the store is
                // touched.
                service.engine.checkReady();
                zzah message = (zzah) this.owner;
                Object value = message.c.K();
                MeasurementEngine store = service.engine;
                // A missing value clears the property, any other value sets it.
                if (value == null) {
                    store.getClass();
                    String key = message.a;
                    com.google.android.gms.common.internal.l_2.g(key);
                    // Metadata is looked up by the message's key. When none is found, the message
                    // is dropped and the store is left unchanged.
                    zzr metadata = store.lookupMetadata(key);
                    if (metadata != null) {
                        store.clearProperty(message, metadata);
                    }
                } else {
                    store.getClass();
                    String key = message.a;
                    com.google.android.gms.common.internal.l_2.g(key);
                    // This is the same lookup as the null branch, so a key without metadata is
                    // ignored here too.
                    zzr metadata = store.lookupMetadata(key);
                    if (metadata != null) {
                        store.setProperty(message, metadata);
                    }
                }
                return;
            }
        }
    }
}
