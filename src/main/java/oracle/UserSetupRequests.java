/*
 * Issues the user setup request through the oracle service. It builds a GET request for the setup
 * path, a lazily built Moshi adapter, and kotlinx adapters for OracleResponse and ErrorResponse,
 * each with its own Json settings. It then hands all of these, with the app version, to execute.
 */
package oracle;

import app.oracle.OracleService;

import com.dormevan.oracle.models.ErrorResponse;
import com.dormevan.oracle.models.OracleHttpRequestMethod;
import com.dormevan.oracle.models.OracleResponse;
import com.squareup.moshi.Moshi;

import converters.LazyAdapter;
import converters.SerializerAdapter;

import kotlin.LazyKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import requests.OracleRequest;

import serialization.MoshiHolder;

public final class UserSetupRequests {

    public static final Object requestSetup(OracleService oracleService, Integer appVersion,
                                            SuspendLambda continuation) {
        OracleRequest request = new OracleRequest<>(
                "v2/users/setup",
                OracleHttpRequestMethod.GET,
                null,
                28
        );

        Moshi moshi = MoshiHolder.moshi;
        // Lazy wrapping defers building this Moshi adapter until it is first needed.
        LazyAdapter adapter = new LazyAdapter<>(
                LazyKt.lazy(new SetupAdapterProvider(moshi, 0)));

        KSerializer responseSerializer = OracleResponse.Companion.serializer();
        Json responseMapper = JsonKt.Json(JsonSettingsApplier.INSTANCE);
        SerializerAdapter responseAdapter = new SerializerAdapter<>(responseSerializer, responseMapper);

        KSerializer errorSerializer = ErrorResponse.Companion.serializer();
        // Errors get a different Json configuration from successful responses.
        Json errorMapper = JsonKt.Json(JsonLenientApplier.INSTANCE);
        SerializerAdapter errorAdapter = new SerializerAdapter<>(errorSerializer, errorMapper);

        // The result may be the suspended marker, which the caller must pass on.
        return oracleService.execute(request, adapter, responseAdapter, errorAdapter, appVersion,
                continuation);
    }

}
