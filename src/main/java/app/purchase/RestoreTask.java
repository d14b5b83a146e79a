/*
 * A Runnable whose run body matches ConsumeTask: it flushes PurchaseTracker.instance unless
 * ka.a_2.b flags PurchaseTracker, passing any Throwable to ka.a_2.a.
 */
package app.purchase;

public final class RestoreTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        if (!ka.a_2.b(PurchaseTracker.class)) {
            try {
                PurchaseTracker.instance.flush();
                return;
            } catch (Throwable th) {
                ka.a_2.a(PurchaseTracker.class, th);
                return;
            }
        }
    }
}
