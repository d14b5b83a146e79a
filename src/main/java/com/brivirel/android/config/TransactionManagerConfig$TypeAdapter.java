/*
 * Converts TransactionManagerConfig to and from a JSON object with Gson's streaming API, mapping
 * snake_case keys onto the config's package-private fields. read builds a fresh config, fills each
 * field whose key is present and skips unknown keys, while non-object input yields null. write
 * emits the non-null fields plus need_update_status, which is always present because it is a
 * primitive. The list field goes through one adapter built in the constructor and reused in both
 * directions.
 */
package com.brivirel.android.config;

import Je.a_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.List;

import re.d_2;

public final class TransactionManagerConfig$TypeAdapter extends TypeAdapter<TransactionManagerConfig> {


        public static final TypeToken<TransactionManagerConfig> TYPE_TOKEN = TypeToken.get(TransactionManagerConfig.class);

        private final Gson gson;
        /**
         * Built once per adapter instance from TypeAdapters.STRING as the element adapter together
         * with a_2.m_2, and used by both read and write for trackable_processors.
         */
        private final TypeAdapter<List<String>> trackableProcessorsAdapter;

        public TransactionManagerConfig$TypeAdapter(Gson gson) {
            this.gson = gson;
            this.trackableProcessorsAdapter = new a_2.n_2<>(TypeAdapters.STRING, new a_2.m_2<>());
        }

        @Override public TransactionManagerConfig read(JsonReader reader)
                throws IOException, MalformedURLException, UnknownHostException, d_2 {
            // A JSON null is consumed before returning null, so the reader stays positioned
            // correctly for whatever the caller reads next.
            if (JsonToken.NULL == reader.peek()) {
                reader.nextNull();
                return null;
            }
            // An array, string, number or boolean is skipped whole and gives null instead of an
            // exception.
            if (JsonToken.BEGIN_OBJECT != reader.peek()) {
                reader.skipValue();
                return null;
            }
            reader.beginObject();
            // Keys that never appear leave Java defaults: null for the strings and the list, false
            // for needUpdateStatus; if a key repeats, the later value wins.
            TransactionManagerConfig resultTransactionManagerConfig = new TransactionManagerConfig();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                switch (nextName) {
                    case "api_secret_key":
                        // TypeAdapters.STRING turns a JSON null into a null field and also accepts
                        // numbers and booleans, storing their text.
                        resultTransactionManagerConfig.apiSecretKey =
                                TypeAdapters.STRING.read(reader);
                        break;
                    case "api_key":
                        resultTransactionManagerConfig.apiKey =
                                TypeAdapters.STRING.read(reader);
                        break;
                    case "server_url":
                        resultTransactionManagerConfig.serverUrl =
                                TypeAdapters.STRING.read(reader);
                        break;
                    case "trackable_processors":
                        resultTransactionManagerConfig.trackableProcessors =
                                this.trackableProcessorsAdapter.read(reader);
                        break;
                    case "adjust_purchase_attribution_token":
                        resultTransactionManagerConfig.adjustPurchaseAttributionToken =
                                TypeAdapters.STRING.read(reader);
                        break;
                    case "need_update_status": {
                        // Starting from the current value means a JSON null leaves it unchanged. A
                        // string goes through Boolean.parseBoolean, so "TRUE" gives true and "yes"
                        // gives false; any other token must be a boolean or nextBoolean throws.
                        boolean v = resultTransactionManagerConfig.needUpdateStatus;
                        JsonToken p = reader.peek();

                        if (p == JsonToken.NULL) {
                            reader.nextNull();
                        } else if (p == JsonToken.STRING) {
                            v = Boolean.parseBoolean(reader.nextString());
                        } else {
                            v = reader.nextBoolean();
                        }
                        resultTransactionManagerConfig.needUpdateStatus = v;
                    }
                    break;
                    default:
                        // skipValue also discards nested objects and arrays, so extra keys from
                        // the sender do not break parsing.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return resultTransactionManagerConfig;
        }

        @Override public void write(JsonWriter writer, TransactionManagerConfig object)
                throws IOException {
            // Mirrors read: a null config is written as JSON null.
            if (null == object) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // Null fields are left out instead of written as null; read restores them as null
            // through the defaults, so a round trip keeps them.
            if (null != object.apiSecretKey) {
                writer.name("api_secret_key");
                TypeAdapters.STRING.write(writer, object.apiSecretKey);
            }
            if (null != object.apiKey) {
                writer.name("api_key");
                TypeAdapters.STRING.write(writer, object.apiKey);
            }
            if (null != object.serverUrl) {
                writer.name("server_url");
                TypeAdapters.STRING.write(writer, object.serverUrl);
            }
            // A primitive has no absent state, so this key is written even when false. Keys come
            // out in a different order from the read switch, which does not depend on order.
            writer.name("need_update_status");
            writer.value(object.needUpdateStatus);
            if (null != object.adjustPurchaseAttributionToken) {
                writer.name("adjust_purchase_attribution_token");
                TypeAdapters.STRING.write(writer, object.adjustPurchaseAttributionToken);
            }

            if (null != object.trackableProcessors) {
                writer.name("trackable_processors");
                this.trackableProcessorsAdapter.write(writer, object.trackableProcessors);
            }
            writer.endObject();
        }

}
