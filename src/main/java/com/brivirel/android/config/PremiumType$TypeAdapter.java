/*
 * Maps the three PremiumType constants to and from the JSON strings subscription_only, inapp_only
 * and full using two static tables built at class load.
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

public final class PremiumType$TypeAdapter extends TypeAdapter<PremiumType> {

    public static final TypeToken<PremiumType> TYPE_TOKEN = TypeToken.get(PremiumType.class);

    private static final java.util.HashMap<String, PremiumType> NAME_TO_CONSTANT = new java.util.HashMap<>(3);

    private static final java.util.HashMap<PremiumType, String> CONSTANT_TO_NAME = new java.util.HashMap<>(3);

    static{{NAME_TO_CONSTANT.put("subscription_only",PremiumType.SUBSCRIPTION_ONLY);
CONSTANT_TO_NAME.put(PremiumType.SUBSCRIPTION_ONLY,"subscription_only");
NAME_TO_CONSTANT.put("inapp_only",PremiumType.INAPP_ONLY);
CONSTANT_TO_NAME.put(PremiumType.INAPP_ONLY,"inapp_only");
NAME_TO_CONSTANT.put("full",PremiumType.FULL);
CONSTANT_TO_NAME.put(PremiumType.FULL,"full");}}

    /**
     * The Gson argument is not used; the lookups need no other adapter.
     */
    public PremiumType$TypeAdapter( Gson gson){}

    @Override
    public PremiumType read(JsonReader nn) throws IOException {
        // JSON null and any unlisted string both give null; for example "FULL" in upper case gives
        // null, since keys are case-sensitive.
        if(nn.peek()==JsonToken.NULL){nn.nextNull();return null;}PremiumType mm=NAME_TO_CONSTANT.get(nn.nextString());
        return  mm;
    }

    @Override
    public void write(JsonWriter rr, PremiumType mm) throws IOException {
       // A null constant writes JSON null.
       rr.value(mm==null?null:CONSTANT_TO_NAME.get(mm));
    }
}
