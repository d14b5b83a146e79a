/*
 * Declares the Oracle endpoint contract: a suspending fetch with retry count, timeout and optional
 * app version that yields a Result of OracleResponse, two Flows of responses, and two small
 * callback interfaces. Companion is a Lazy holder for one shared provider.
 */
package app.oracle;

import com.dormevan.oracle.models.OracleResponse;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import results.Result;
import app.lazy.Lazy;

public interface OracleEndpointProvider {
    public static final class Companion extends Lazy<OracleEndpointProvider> {
        public static final Companion instance = new Companion();
    }

    Object fetch(int retries, long timeoutMillis, Integer appVersion, Continuation<? super Result<OracleResponse>> continuation);

    Flow<OracleResponse> observe();

    /**
     * The stored response as it changes, null while none is stored.
     */
    Flow<OracleResponse> responses();

    interface ResultListener {
        void onResult();
    }

    interface ValueSupplier {
        Object load();
    }
}
