/*
 * Starts purchase tracking once the billing client's Purchase class is present, and moves pending
 * purchase data into sync. trackPurchases sets PurchaseManager up under a lock on its registry
 * and, if the registry is enabled, schedules ConsumeTask or RestoreTask depending on
 * PurchaseSync.isAsync; both call flush. flush passes the registry's pending map and the manager's
 * cache to PurchaseSync.syncPurchases, then empties the pending map.
 */
package app.purchase;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseTracker {

    public static final PurchaseTracker instance = new PurchaseTracker();

    public static final void trackPurchases(Context ctx) {
        PurchaseManager purchaseManager;
        if (ka.a_2.b(PurchaseTracker.class)) {
            return;
        }
        try {
            // Without the billing client's Purchase class there is nothing to track, so no manager
            // is set up and no task is scheduled.
            if (ReflectionUtil.findClass("com.android.billingclient.api.Purchase") == null) {
                return;
            }
            // Sets the manager up on first use and marks it ready
            synchronized (PurchaseManager.registry) {
                boolean managerDisabled = ka.a_2.b(PurchaseManager.class);
                AtomicBoolean readyFlag = null;
                AtomicBoolean ready;
                if (!managerDisabled) {
                    try {
                        ready = PurchaseManager.ready;
                    } catch (Throwable th) {
                        ka.a_2.a(PurchaseManager.class, th);
                        ready = null;
                    }
                } else {
                    ready = null;
                }
                // Holding the registry lock across this check and the later set keeps two callers
                // from both running Registry.init.
                if (ready.get()) {
                    purchaseManager = PurchaseManager.getInstance();
                } else {
                    PurchaseManager.Registry.init(ctx);
                    if (!ka.a_2.b(PurchaseManager.class)) {
                        try {
                            readyFlag = PurchaseManager.ready;
                        } catch (Throwable th) {
                            ka.a_2.a(PurchaseManager.class, th);
                        }
                    }
                    // The flag is set only after init returns, so an init that throws leaves it
                    // false and the next call tries again.
                    readyFlag.set(true);
                    purchaseManager = PurchaseManager.getInstance();
                }
            }
            // A disabled registry is still initialized above but gets no flush task.
            if (purchaseManager != null && PurchaseManager.Registry.enabled().get()) {
                if (PurchaseSync.isAsync()) {
                    purchaseManager.asyncConsume(new ConsumeTask());
                } else {
                    purchaseManager.asyncRestore(new RestoreTask());
                }
            }
        } catch (Throwable th2) {
            ka.a_2.a(PurchaseTracker.class, th2);
        }
    }

    public final void flush() {
        if (ka.a_2.b(this)) {
            return;
        }
        try {
            PurchaseSync sync = PurchaseSync.instance;
            PurchaseManager.Registry registry = PurchaseManager.registry;
            ConcurrentHashMap pending = PurchaseManager.Registry.pending();
            ConcurrentHashMap cache;
            if (!ka.a_2.b(PurchaseManager.class)) {
                try {
                    cache = PurchaseManager.cache;
                } catch (Throwable th) {
                    ka.a_2.a(PurchaseManager.class, th);
                    cache = null;
                }
            } else {
                cache = null;
            }
            PurchaseSync.syncPurchases(pending, cache);
            // Clearing only after syncPurchases returns means a throw from it leaves pending
            // entries in place for the next flush.
            PurchaseManager.Registry.pending().clear();
        } catch (Throwable th) {
            ka.a_2.a(this, th);
        }
    }
}
