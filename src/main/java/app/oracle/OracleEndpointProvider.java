package app.oracle;

import com.dormevan.oracle.models.OracleResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.Flow2;
import app.lazy.Lazy;

public interface OracleEndpointProvider {
    /**
     * Single shared Lazy slot that holds the process-wide provider once it is set.
     */
    public static final class Companion extends Lazy<OracleEndpointProvider> {
        public static final Companion instance = new Companion();
    }

    Object fetch(int i, long j, Integer num, ContinuationImpl continuation);

    /**
     * Stream of Oracle responses.
     */
    Flow2<OracleResponse> observe();

    interface ResultListener {
        void onResult();
    }

    interface ValueSupplier {
        Object load();
    }
}
