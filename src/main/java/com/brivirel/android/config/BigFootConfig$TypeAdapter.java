/*
 * Converts BigFootConfig objects to and from JSON objects with snake_case keys, setting each field
 * directly instead of by reflection. write emits only the non-null fields, each through a string,
 * boolean, integer, long or string-map adapter. read builds a fresh BigFootConfig, fills whichever
 * known keys appear and skips the rest. Absent keys are neither written nor assigned, so a field
 * that is null before writing is still null after reading back. The map adapter is built once in
 * the constructor and shared by both directions.
 */
package com.brivirel.android.config;

import adapters.TypeAdapterFactories;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

/**
 * GSON type adapter for {@link com.brivirel.android.config.BigFootConfig BigFootConfig} to/from JSON
 */
public final class BigFootConfig$TypeAdapter extends TypeAdapter<BigFootConfig> {

  /**
   * Token that other adapters pass to gson.getAdapter to obtain this adapter; Config$TypeAdapter
   * does so for its bigfoot section.
   */
  public static final TypeToken<BigFootConfig> TYPE_TOKEN = TypeToken.get(BigFootConfig.class);

  private final Gson mGson;

  // <editor-fold desc="Synthetic adapters for genereted object's fields">
  private final TypeAdapter<HashMap<String, String>> mTypeAdapter0;
  // </editor-fold>

  // <editor-fold desc="JSON name mapping for BigFootConfig object's fields">
  private static final String JSON_FIELD_NAME_0 = "parameters";
  private static final String JSON_FIELD_NAME_1 = "app_sku";
  private static final String JSON_FIELD_NAME_2 = "send_payload_without_events";
  private static final String JSON_FIELD_NAME_3 = "events_batch_max_size";
  private static final String JSON_FIELD_NAME_4 = "submit_url";
  private static final String JSON_FIELD_NAME_5 = "mute";
  private static final String JSON_FIELD_NAME_6 = "events_batch_size";
  private static final String JSON_FIELD_NAME_7 = "events_batch_sending_interval";
  // </editor-fold>

  public BigFootConfig$TypeAdapter(Gson gson) {
    this.mGson = gson;

    // Built directly with string adapters for keys and values instead of fetched through
    // gson.getAdapter, so gson's registered factories are not consulted for the parameters map.
    this.mTypeAdapter0 = new TypeAdapterFactories.MapTypeAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING,
        new TypeAdapterFactories.MapConstructor<>());
  }

  @Override
  public void write(JsonWriter out, BigFootConfig model) throws IOException {
    // A null model becomes a JSON null, not an empty object.
    if (model == null) {
      out.nullValue();
      return;
    }

    // Keys come out in the order of the checks below, not in the numbering of the name constants;
    // submit_url is written first even though its constant is number 4.
    out.beginObject();
    if (model.submitUrl != null) {
      out.name(JSON_FIELD_NAME_4);
      TypeAdapters.STRING.write(out, model.submitUrl);
    }

    if (model.appSku != null) {
      out.name(JSON_FIELD_NAME_1);
      TypeAdapters.STRING.write(out, model.appSku);
    }

    if (model.eventsBatchSendingInterval != null) {
      out.name(JSON_FIELD_NAME_7);
      TypeAdapterFactories.LONG_ADAPTER.write(out, model.eventsBatchSendingInterval);
    }

    if (model.mute != null) {
      out.name(JSON_FIELD_NAME_5);
      TypeAdapters.BOOLEAN.write(out, model.mute);
    }

    if (model.sendPayloadWithoutEvents != null) {
      out.name(JSON_FIELD_NAME_2);
      TypeAdapters.BOOLEAN.write(out, model.sendPayloadWithoutEvents);
    }

    if (model.eventsBatchSize != null) {
      out.name(JSON_FIELD_NAME_6);
      TypeAdapterFactories.INTEGER_ADAPTER.write(out, model.eventsBatchSize);
    }

    if (model.eventsBatchMaxSize != null) {
      out.name(JSON_FIELD_NAME_3);
      TypeAdapterFactories.INTEGER_ADAPTER.write(out, model.eventsBatchMaxSize);
    }

    if (model.parameters != null) {
      out.name(JSON_FIELD_NAME_0);
      mTypeAdapter0.write(out, model.parameters);
    }

    out.endObject();
  }

  @SuppressWarnings("unchecked")
  @Override
  public BigFootConfig read(JsonReader in) throws IOException {
    // A JSON null yields a null BigFootConfig, not an empty one.
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    // Any other non-object value, such as an array or a string, is consumed whole so the reader
    // moves past it. The caller gets null instead of an exception.
    switch (in.peek()) {
      case BEGIN_OBJECT:
        in.beginObject();
        break;
      default:
        in.skipValue();
        return null;
    }
    final BigFootConfig model = new BigFootConfig();
    // Keys may come in any order. A repeated key overwrites the earlier value, and a key that
    // never appears leaves its field null.
    while (in.hasNext()) {
      switch (in.nextName()) {
        case JSON_FIELD_NAME_0:
          model.parameters = mTypeAdapter0.read(in);
          break;
        case JSON_FIELD_NAME_1:
          model.appSku = TypeAdapters.STRING.read(in);
          break;
        case JSON_FIELD_NAME_2:
          model.sendPayloadWithoutEvents = TypeAdapters.BOOLEAN.read(in);
          break;
        case JSON_FIELD_NAME_3:
          model.eventsBatchMaxSize = TypeAdapterFactories.INTEGER_ADAPTER.read(in);
          break;
        case JSON_FIELD_NAME_4:
          model.submitUrl = TypeAdapters.STRING.read(in);
          break;
        case JSON_FIELD_NAME_5:
          model.mute = TypeAdapters.BOOLEAN.read(in);
          break;
        case JSON_FIELD_NAME_6:
          model.eventsBatchSize = TypeAdapterFactories.INTEGER_ADAPTER.read(in);
          break;
        case JSON_FIELD_NAME_7:
          model.eventsBatchSendingInterval = TypeAdapterFactories.LONG_ADAPTER.read(in);
          break;
        // Unknown keys are skipped together with their whole value, nested or not, so extra keys
        // do not break parsing.
        default:
          in.skipValue();
      }
    }
    // Closes the object opened above. It must follow the loop, which stops once hasNext reports
    // the end of the object.
    in.endObject();
    return model;
  }

}
