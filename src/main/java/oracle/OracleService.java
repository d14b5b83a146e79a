/*
 * Declares what the oracle response store offers: saving a response with an optional app version,
 * reporting the time since the last save, and exposing state, settings and change flows.
 */
package oracle;

import com.dormevan.oracle.models.OracleResponse;

import di.ComponentKey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

interface OracleResponseDataStore {

    Object storeResponse(OracleResponse response, Integer appVersionCode, ContinuationImpl continuation);

    Comparable timeSinceLastStored(ContinuationImpl continuation);

    StateFlow responseFlow();

    StoredSettings settingsFlow();

    StoredResponse dataStore();

    SharedFlow changes();

    /**
     * Singleton ComponentKey typed to this interface.
     */
    public final class ServiceHolder extends ComponentKey<OracleResponseDataStore> {
        public static final ServiceHolder instance = new ServiceHolder();
    }
}
