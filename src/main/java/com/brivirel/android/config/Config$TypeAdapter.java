/*
 * Converts the top-level Config, made of twelve nested sections plus the ldTrack string, to and
 * from JSON. The constructor asks gson once for each section's adapter by that adapter's
 * TYPE_TOKEN, so nested parsing is delegated and gson must be able to supply every one of them
 * when this adapter is built. write emits a key only for non-null sections, and read fills only
 * the keys it finds and skips unknown ones. Name constants and adapter fields are numbered
 * separately, so they are paired by the if and switch blocks, not by matching numbers.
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
 * GSON type adapter for {@link com.brivirel.android.config.Config Config} to/from JSON
 */
public final class Config$TypeAdapter extends TypeAdapter<Config> {
  public static final TypeToken<Config> TYPE_TOKEN = TypeToken.get(Config.class);

  private final Gson mGson;

  // <editor-fold desc="Synthetic adapters for genereted object's fields">

  private final TypeAdapter<PremiumConfiguration> mTypeAdapter0;

  /**
   * Serves the appmessages key, JSON_FIELD_NAME_7. Its number does not match the key's, and the
   * same offset shifts the later pairings: mTypeAdapter6, for example, goes with JSON_FIELD_NAME_5
   * (ads).
   */
  private final TypeAdapter<Am4Config> mTypeAdapter1;

  private final TypeAdapter<AnalyticsConfig> mTypeAdapter2;

  private final TypeAdapter<AdjustConfig> mTypeAdapter3;

  private final TypeAdapter<TransactionManagerConfig> mTypeAdapter4;

  private final TypeAdapter<HoustonConfig> mTypeAdapter5;

  private final TypeAdapter<AdvertiserConfig> mTypeAdapter6;

  private final TypeAdapter<AuthConfig> mTypeAdapter7;

  private final TypeAdapter<BigFootConfig> mTypeAdapter8;

  private final TypeAdapter<ConsentConfig> mTypeAdapter9;

  private final TypeAdapter<BrazeConfig> mTypeAdapter10;

  /**
   * Pairs with JSON_FIELD_NAME_12 (amplitude), because JSON_FIELD_NAME_11 is the plain ldTrack
   * string, which needs no adapter field.
   */
  private final TypeAdapter<AmplitudeConfig> mTypeAdapter11;
  // </editor-fold>

  // <editor-fold desc="JSON name mapping for Config object's fields">
  private static final String JSON_FIELD_NAME_0 = "premium_configuration";
  private static final String JSON_FIELD_NAME_1 = "analytics";
  private static final String JSON_FIELD_NAME_2 = "adjust";
  private static final String JSON_FIELD_NAME_3 = "transaction_manager";
  private static final String JSON_FIELD_NAME_4 = "houston";
  private static final String JSON_FIELD_NAME_5 = "ads";
  private static final String JSON_FIELD_NAME_6 = "auth";
  private static final String JSON_FIELD_NAME_7 = "appmessages";
  private static final String JSON_FIELD_NAME_8 = "bigfoot";
  private static final String JSON_FIELD_NAME_9 = "consent";
  private static final String JSON_FIELD_NAME_10 = "braze";
  /**
   * Keeps the camelCase field name, unlike the snake_case keys around it. Changing it changes both
   * the key that is written and the key that is read.
   */
  private static final String JSON_FIELD_NAME_11 = "ldTrack";
  private static final String JSON_FIELD_NAME_12 = "amplitude";
  // </editor-fold>

  public Config$TypeAdapter(Gson gson) {
    this.mGson = gson;
    // Each getAdapter call runs once per Config$TypeAdapter instance, and read and write reuse the
    // fetched adapters. Each section's own handling of null and non-object values therefore
    // applies inside a Config.
    this.mTypeAdapter0 = gson.getAdapter(PremiumConfiguration$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter1 = gson.getAdapter(Am4Config$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter2 = gson.getAdapter(AnalyticsConfig$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter3 = gson.getAdapter(AdjustConfig$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter4 = gson.getAdapter(TransactionManagerConfig$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter5 = gson.getAdapter(HoustonConfig$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter6 = gson.getAdapter(AdvertiserConfig$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter7 = gson.getAdapter(AuthConfig$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter8 = gson.getAdapter(BigFootConfig$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter9 = gson.getAdapter(ConsentConfig$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter10 = gson.getAdapter(BrazeConfig$TypeAdapter.TYPE_TOKEN);
    this.mTypeAdapter11 = gson.getAdapter(AmplitudeConfig$TypeAdapter.TYPE_TOKEN);
  }

  @Override
  public void write(JsonWriter out, Config model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }

    // Output key order follows these checks: premium_configuration, appmessages, analytics and so
    // on to amplitude, with ldTrack last. It differs from the read switch order, which does not
    // matter because read accepts keys in any order.
    out.beginObject();
    if (model.premiumConfiguration != null) {
      out.name(JSON_FIELD_NAME_0);
      mTypeAdapter0.write(out, model.premiumConfiguration);
    }

    if (model.am4Config != null) {
      out.name(JSON_FIELD_NAME_7);
      mTypeAdapter1.write(out, model.am4Config);
    }

    if (model.analyticsConfig != null) {
      out.name(JSON_FIELD_NAME_1);
      mTypeAdapter2.write(out, model.analyticsConfig);
    }

    if (model.adjustConfig != null) {
      out.name(JSON_FIELD_NAME_2);
      mTypeAdapter3.write(out, model.adjustConfig);
    }

    if (model.transactionManagerConfig != null) {
      out.name(JSON_FIELD_NAME_3);
      mTypeAdapter4.write(out, model.transactionManagerConfig);
    }

    if (model.houstonConfig != null) {
      out.name(JSON_FIELD_NAME_4);
      mTypeAdapter5.write(out, model.houstonConfig);
    }

    if (model.advertiserConfig != null) {
      out.name(JSON_FIELD_NAME_5);
      mTypeAdapter6.write(out, model.advertiserConfig);
    }

    if (model.authConfig != null) {
      out.name(JSON_FIELD_NAME_6);
      mTypeAdapter7.write(out, model.authConfig);
    }

    if (model.bigFootConfig != null) {
      out.name(JSON_FIELD_NAME_8);
      mTypeAdapter8.write(out, model.bigFootConfig);
    }

    if (model.consentConfig != null) {
      out.name(JSON_FIELD_NAME_9);
      mTypeAdapter9.write(out, model.consentConfig);
    }

    if (model.brazeConfig != null) {
      out.name(JSON_FIELD_NAME_10);
      mTypeAdapter10.write(out, model.brazeConfig);
    }

    if (model.amplitudeConfig != null) {
      out.name(JSON_FIELD_NAME_12);
      mTypeAdapter11.write(out, model.amplitudeConfig);
    }
    // ldTrack is a flat string, not a section, so it goes through gson's plain string adapter.
    if (model.ldTrack != null) {
      out.name(JSON_FIELD_NAME_11);
      TypeAdapters.STRING.write(out, model.ldTrack);
    }

    out.endObject();
  }

  @SuppressWarnings("unchecked")
  @Override
  public Config read(JsonReader in) throws IOException {
    // A JSON null gives a null Config. The branch below gives null for any other non-object value
    // too, so callers must handle null from both cases.
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    switch (in.peek()) {
      case BEGIN_OBJECT:
        in.beginObject();
        break;
      default:
        in.skipValue();
        return null;
    }
    final Config model = new Config();
    while (in.hasNext()) {
      // Each key goes to the adapter paired with it above. A repeated key replaces the earlier
      // section, and an absent key leaves that section null; for adjust, that makes isValid return
      // false.
      switch (in.nextName()) {
        case JSON_FIELD_NAME_0:
          model.premiumConfiguration = mTypeAdapter0.read(in);
          break;
        case JSON_FIELD_NAME_7:
          model.am4Config = mTypeAdapter1.read(in);
          break;
        case JSON_FIELD_NAME_1:
          model.analyticsConfig = mTypeAdapter2.read(in);
          break;
        case JSON_FIELD_NAME_2:
          model.adjustConfig = mTypeAdapter3.read(in);
          break;
        case JSON_FIELD_NAME_3:
          model.transactionManagerConfig = mTypeAdapter4.read(in);
          break;
        case JSON_FIELD_NAME_4:
          model.houstonConfig = mTypeAdapter5.read(in);
          break;
        case JSON_FIELD_NAME_11:
          model.ldTrack = TypeAdapters.STRING.read(in);
          break;
        case JSON_FIELD_NAME_5:
          model.advertiserConfig = mTypeAdapter6.read(in);
          break;
        case JSON_FIELD_NAME_6:
          model.authConfig = mTypeAdapter7.read(in);
          break;
        case JSON_FIELD_NAME_8:
          model.bigFootConfig = mTypeAdapter8.read(in);
          break;
        case JSON_FIELD_NAME_9:
          model.consentConfig = mTypeAdapter9.read(in);
          break;
        case JSON_FIELD_NAME_10:
          model.brazeConfig = mTypeAdapter10.read(in);
          break;
        case JSON_FIELD_NAME_12:
          model.amplitudeConfig = mTypeAdapter11.read(in);
          break;
        // Unrecognised top-level keys are skipped along with their whole value.
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }
}
