/*
 * Holds a class, its stub class and four reflected methods, and walks a chain of reflective calls
 * with them. queryPurchases calls iabAsInterface on cls with a null receiver, iabGetPurchases on
 * that result with "inapp", iabHistoryRecords with the caller's list, then iabHistoryPurchases,
 * returning null at the first null result.
 */
package app.purchase;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingMethods {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static BillingMethods instance;

    public final Class<?> cls;

    public final Class<?> stubCls;

    public final Method iabAsInterface;

    public final Method iabGetPurchases;

    public final Method iabHistoryRecords;

    public final Method iabHistoryPurchases;

    public BillingMethods(Class<?> cls, Class<?> stubCls, Method iabAsInterface, Method iabGetPurchases, Method iabHistoryRecords, Method iabHistoryPurchases) {
        this.cls = cls;
        this.stubCls = stubCls;
        this.iabAsInterface = iabAsInterface;
        this.iabGetPurchases = iabGetPurchases;
        this.iabHistoryRecords = iabHistoryRecords;
        this.iabHistoryPurchases = iabHistoryPurchases;
    }

    public final Object queryPurchases(ArrayList history) {
        Class<?> stubClass = this.stubCls;
        // When ka.a_2.b reports this object, the whole chain is skipped and null comes back.
        boolean disabled = ka.a_2.b(this);
        try {
            if (!disabled) {
                int apiVersion = ReflectionUtil.apiVersion;
                Object service = ReflectionUtil.invoke(this.cls, null, this.iabAsInterface);
                if (service != null) {
                    Object inappResult = ReflectionUtil.invoke(stubClass, service, this.iabGetPurchases, "inapp");
                    if (inappResult != null) {
                        Object historyResult = ReflectionUtil.invoke(stubClass, inappResult, this.iabHistoryRecords, history);
                        if (historyResult != null) {
                            // Each call after the first goes through stubCls, not cls, with the
                            // previous call's result as the receiver.
                            return ReflectionUtil.invoke(stubClass, historyResult, this.iabHistoryPurchases);
                        }
                    }
                }
            }
            return null;
        } catch (Throwable th) {
            // Any Throwable goes to ka.a_2.a and becomes a null result, so callers see a failure
            // and an empty outcome the same way.
            ka.a_2.a(this, th);
            return null;
        }
    }
}
