/*
 * Builds the response data store each time it is invoked. One flag chooses between kotlinx
 * serialization with fixed Json settings and Moshi-backed adapters, both for the network
 * serializer and for the response type used by the privacy block. These pieces, a persistent state
 * provider and the context's preference store are combined with the tracker into an
 * OracleResponseDataStoreImpl.
 */
package oracle;

import oracle.AdapterProvider;

import android.content.Context;

import app.ui.model.AnalyticsTracker;

import com.dormevan.oracle.models.OracleResponse;

import converters.LazyAdapter;
import converters.ResponseType;
import converters.SerializerAdapter;

import app.migration.PersistentStateProvider;

import java.util.List;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import serialization.MoshiHolder;

import serializers.ResponseSerializer;

import storage.PreferenceStore;
import storage.StoreFactory;
import storage.TypedStore;

public final class OracleProvider implements Function0 {
    public final boolean useDirectSerializer;
    public final Context context;
    public final AnalyticsTracker settings;

    public OracleProvider(boolean useDirectSerializer, Context context, AnalyticsTracker settings) {
        this.useDirectSerializer = useDirectSerializer;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        ResponseSerializer network;
        // The flag is read once so that both adapter choices below agree.
        boolean useDirect = this.useDirectSerializer;

        if (useDirect) {
            KSerializer serializer = OracleResponse.Companion.serializer();
            Json mapper = JsonKt.Json(SettingsMapping.INSTANCE);
            SerializerAdapter adapter = new SerializerAdapter<>(serializer, mapper);
            network = new ResponseSerializer(adapter);
        } else {
            // The Moshi path wraps the provider in a lazy holder, so the adapter is built only on
            // first use.
            AdapterProvider provider = new AdapterProvider(
                    MoshiHolder.moshi, 1);
            LazyAdapter lazyAdapter = new LazyAdapter<>(LazyKt.lazy(provider));
            network = new ResponseSerializer(lazyAdapter);
        }

        ResponseType<OracleResponse> responseType;
        if (useDirect) {
            // A second Json instance is built here with its own mappings, separate from the
            // network one above.
            KSerializer serializer = OracleResponse.Companion.serializer();
            Json mapper = JsonKt.Json(ResponseMappings.INSTANCE);
            responseType = new SerializerAdapter<>(serializer, mapper);
        } else {
            ServiceAdapter provider = new ServiceAdapter(MoshiHolder.moshi, 0);
            responseType = new LazyAdapter<>(LazyKt.lazy(provider));
        }

        Context ctx = this.context;
        PrivacySettingsRecomposeBlock block = new PrivacySettingsRecomposeBlock(ctx, responseType);
        List blocks = CollectionsKt.listOf(block);

        PersistentStateProvider stateProvider = new PersistentStateProvider(1, ctx);
        int i = 0 ^ 0;
        // The store receives the network serializer, the single privacy block and the state
        // provider; the second argument is left null.
        TypedStore dataSource = StoreFactory.create(network, null, blocks, stateProvider, 10);

        // The preference store comes from the first entry of the shared delegate properties,
        // resolved against this context.
        PreferenceStore dataStore = (PreferenceStore) OracleDataStores.preferencesDelegate.getValue(
                OracleDataStores.properties[0], ctx);

        AnalyticsTracker tracker = this.settings;

        return new OracleResponseDataStoreImpl(dataSource, dataStore, tracker);
    }
}
