/*
 * Maps PremiumConfiguration constants to and from JSON strings through two static tables filled
 * once at class load, with the same names as the enum's @SerializedName values.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

public final class PremiumConfiguration$TypeAdapter extends TypeAdapter<PremiumConfiguration> {

    public static final TypeToken<PremiumConfiguration> TYPE_TOKEN = TypeToken.get(PremiumConfiguration.class);

    private static final java.util.HashMap<String, PremiumConfiguration> NAME_TO_CONSTANT = new java.util.HashMap<>(6);

    private static final java.util.HashMap<PremiumConfiguration, String> CONSTANT_TO_NAME = new java.util.HashMap<>(6);

    static{{NAME_TO_CONSTANT.put("free",PremiumConfiguration.FREE);
CONSTANT_TO_NAME.put(PremiumConfiguration.FREE,"free");
NAME_TO_CONSTANT.put("paid",PremiumConfiguration.PAID);
CONSTANT_TO_NAME.put(PremiumConfiguration.PAID,"paid");
NAME_TO_CONSTANT.put("premium",PremiumConfiguration.PREMIUM);
CONSTANT_TO_NAME.put(PremiumConfiguration.PREMIUM,"premium");
// The JSON name and the constant name differ here: "premium_hacked" reads as FREE_HACKED, and
// FREE_HACKED writes back as "premium_hacked", as in the enum annotation.
NAME_TO_CONSTANT.put("premium_hacked",PremiumConfiguration.FREE_HACKED);
CONSTANT_TO_NAME.put(PremiumConfiguration.FREE_HACKED,"premium_hacked");
NAME_TO_CONSTANT.put("paid_hacked",PremiumConfiguration.PAID_HACKED);
CONSTANT_TO_NAME.put(PremiumConfiguration.PAID_HACKED,"paid_hacked");
NAME_TO_CONSTANT.put("migrated_from_paid",PremiumConfiguration.MIGRATED_FROM_PAID);
CONSTANT_TO_NAME.put(PremiumConfiguration.MIGRATED_FROM_PAID,"migrated_from_paid");}}

    /**
     * The Gson argument is not used; lookups need no other adapter.
     */
    public PremiumConfiguration$TypeAdapter( Gson gson){}

    @Override
    public PremiumConfiguration read(JsonReader nn) throws IOException {
        // A JSON null gives null, and an unlisted string such as "trial" also gives null because
        // the table has no entry for it.
        if(nn.peek()==JsonToken.NULL){nn.nextNull();return null;}PremiumConfiguration mm=NAME_TO_CONSTANT.get(nn.nextString());
        return  mm;
    }

    @Override
    public void write(JsonWriter rr, PremiumConfiguration mm) throws IOException {
       // A null constant writes JSON null.
       rr.value(mm==null?null:CONSTANT_TO_NAME.get(mm));
    }
}
