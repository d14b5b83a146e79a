/*
 * Fetches product details from a billing service and returns the reply Bundle. It is meant to run
 * as a Callable off the caller's thread. call reads the client's service reference under its lock,
 * then invokes it with the stored API version, the app's package name, the SKU, the type and the
 * extras. Failures come back as error bundles instead of thrown exceptions.
 */
package app.billing2;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import java.util.concurrent.Callable;

public final class SkuDetailsCallable implements Callable {
    public final BillingClientImpl client;
    public final int apiVersion;
    public final String sku;
    public final String skuType;
    public final Bundle extras;

    public SkuDetailsCallable(BillingClientImpl client, int apiVersion, String sku, String skuType, MeasurePolicy policy, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        BillingClientImpl client = this.client;
        int apiVersion = this.apiVersion;
        String sku = this.sku;
        String skuType = this.skuType;
        Bundle extras = this.extras;
        client.getClass();
        Bundle bundle;
        try {
            Object lock;
            // Only the read of the reference is locked. The remote call runs outside the lock, so
            // it does not hold serviceLock while waiting.
            lock = client.serviceLock;
            zzan service;
            synchronized (lock) {
                service = client.service;
            }
            if (service == null) {
                // No bound service yields an error bundle built from b_2.k with code 119.
                return zze.zzn(com.android.billingclient.api.b_2.k, 119);
            }
            return service.zzg(apiVersion, client.context.getPackageName(), sku, skuType, null, extras);
        } catch (DeadObjectException e) {
            bundle = zze.zzo(com.android.billingclient.api.b_2.k, 5, ErrorFormatter.describe(e));
        } catch (Exception e) {
            bundle = zze.zzo(com.android.billingclient.api.b_2.i, 5, ErrorFormatter.describe(e));
        }
        return bundle;
    }
}
