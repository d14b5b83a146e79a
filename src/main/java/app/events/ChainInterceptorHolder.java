/*
 * Holds a ChainInterceptor built from the given settings together with the default request policy
 * instance, both set once in the constructor.
 */
package app.events;

import M4.PlatformsSlotF;

public final class ChainInterceptorHolder {
    public final ChainInterceptor interceptor;
    public final A8.RequestPolicy pauseDownload;

    public ChainInterceptorHolder(PlatformsSlotF slotF, P7.InterceptorSettings block) {
        pauseDownload = A8.RequestPolicy.Default.INSTANCE;
        interceptor = new ChainInterceptor(block);
    }
}
