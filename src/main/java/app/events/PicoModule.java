/*
 * Builds and keeps an IdentityToken from the slot and a ChainInterceptorHolder from the same slot
 * plus the interceptor settings.
 */
package app.events;

import M4.PlatformsSlotF;

public final class PicoModule {
    public final IdentityToken apiClient;
    public final ChainInterceptorHolder interceptorHolder;

    public PicoModule(PlatformsSlotF slotF, P7.InterceptorSettings tokenResult) {
        apiClient = new IdentityToken(slotF);
        interceptorHolder = new ChainInterceptorHolder(slotF, tokenResult);
    }
}
