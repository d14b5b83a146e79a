/*
 * Converts BrazeConfig objects to and from JSON with four string keys, setting each field
 * directly. write emits only the non-null fields, each through gson's string adapter. read creates
 * a new BrazeConfig, assigns whichever of the four keys it finds and skips everything else. A JSON
 * null, or any value that is not an object, reads as null.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * GSON type adapter for {@link com.brivirel.android.config.BrazeConfig BrazeConfig} to/from JSON
 */
public final class BrazeConfig$TypeAdapter extends TypeAdapter<BrazeConfig> {

  /**
   * Token that other adapters pass to gson.getAdapter to obtain this adapter; Config$TypeAdapter
   * does so for its braze section.
   */
  public static final TypeToken<BrazeConfig> TYPE_TOKEN = TypeToken.get(BrazeConfig.class);

  private final Gson mGson;

  // <editor-fold desc="JSON name mapping for BrazeConfig object's fields">
  private static final String JSON_FIELD_NAME_0 = "api_key_prod";
  private static final String JSON_FIELD_NAME_1 = "api_key_debug";
  private static final String JSON_FIELD_NAME_2 = "fcm_sender_id";
  private static final String JSON_FIELD_NAME_3 = "endpoint";
  // </editor-fold>

  public BrazeConfig$TypeAdapter(Gson gson) {
    this.mGson = gson;

  }

  @Override
  public void write(JsonWriter out, BrazeConfig model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }

    // Keys come out in field order: api_key_prod, api_key_debug, fcm_sender_id, endpoint. A null
    // field is left out entirely, so a model with all four fields null writes an empty object.
    out.beginObject();
    if (model.apiKeyProd != null) {
      out.name(JSON_FIELD_NAME_0);
      TypeAdapters.STRING.write(out, model.apiKeyProd);
    }

    if (model.apiKeyDebug != null) {
      out.name(JSON_FIELD_NAME_1);
      TypeAdapters.STRING.write(out, model.apiKeyDebug);
    }

    if (model.fcmSenderId != null) {
      out.name(JSON_FIELD_NAME_2);
      TypeAdapters.STRING.write(out, model.fcmSenderId);
    }

    if (model.endpoint != null) {
      out.name(JSON_FIELD_NAME_3);
      TypeAdapters.STRING.write(out, model.endpoint);
    }

    out.endObject();
  }

  @SuppressWarnings("unchecked")
  @Override
  public BrazeConfig read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    // A non-object value is skipped whole and null is returned, so a malformed section does not
    // throw here.
    switch (in.peek()) {
      case BEGIN_OBJECT:
        in.beginObject();
        break;
      default:
        in.skipValue();
        return null;
    }
    final BrazeConfig model = new BrazeConfig();
    while (in.hasNext()) {
      // Keys may come in any order, and with a repeated key the last occurrence wins.
      switch (in.nextName()) {
        case JSON_FIELD_NAME_0:
          model.apiKeyProd = TypeAdapters.STRING.read(in);
          break;
        case JSON_FIELD_NAME_1:
          model.apiKeyDebug = TypeAdapters.STRING.read(in);
          break;
        case JSON_FIELD_NAME_2:
          model.fcmSenderId = TypeAdapters.STRING.read(in);
          break;
        case JSON_FIELD_NAME_3:
          model.endpoint = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

}
