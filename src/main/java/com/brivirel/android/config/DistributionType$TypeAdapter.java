/*
 * Maps DistributionType constants to and from their lower-case JSON strings through two static
 * lookup tables filled once when the class loads, using the same names as the enum's
 * @SerializedName values.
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

public final class DistributionType$TypeAdapter extends TypeAdapter<DistributionType> {

    public static final TypeToken<DistributionType> TYPE_TOKEN = TypeToken.get(DistributionType.class);

    /**
     * Every name is put in both maps so read and write are inverses: "huawei_cn" reads as
     * HUAWEI_CHINA, and HUAWEI_CHINA writes as "huawei_cn".
     */
    private static final java.util.HashMap<String, DistributionType> NAME_TO_CONSTANT = new java.util.HashMap<>(8);

    private static final java.util.HashMap<DistributionType, String> CONSTANT_TO_NAME = new java.util.HashMap<>(8);

    static{{NAME_TO_CONSTANT.put("google",DistributionType.GOOGLE);
CONSTANT_TO_NAME.put(DistributionType.GOOGLE,"google");
NAME_TO_CONSTANT.put("oem",DistributionType.OEM);
CONSTANT_TO_NAME.put(DistributionType.OEM,"oem");
NAME_TO_CONSTANT.put("samsung",DistributionType.SAMSUNG);
CONSTANT_TO_NAME.put(DistributionType.SAMSUNG,"samsung");
NAME_TO_CONSTANT.put("amazon",DistributionType.AMAZON);
CONSTANT_TO_NAME.put(DistributionType.AMAZON,"amazon");
NAME_TO_CONSTANT.put("china",DistributionType.CHINA);
CONSTANT_TO_NAME.put(DistributionType.CHINA,"china");
NAME_TO_CONSTANT.put("huawei",DistributionType.HUAWEI);
CONSTANT_TO_NAME.put(DistributionType.HUAWEI,"huawei");
NAME_TO_CONSTANT.put("huawei_cn",DistributionType.HUAWEI_CHINA);
CONSTANT_TO_NAME.put(DistributionType.HUAWEI_CHINA,"huawei_cn");
NAME_TO_CONSTANT.put("other",DistributionType.OTHER);
CONSTANT_TO_NAME.put(DistributionType.OTHER,"other");}}

    /**
     * The Gson argument is not used; the lookups need no other adapter.
     */
    public DistributionType$TypeAdapter( Gson gson){}

    @Override
    public DistributionType read(JsonReader nn) throws IOException {
        // Any string without a table entry, such as "GOOGLE" in upper case, gives null instead of
        // failing, because HashMap.get returns null for a missing key; a token like an object
        // makes nextString throw.
        if(nn.peek()==JsonToken.NULL){nn.nextNull();return null;}DistributionType mm=NAME_TO_CONSTANT.get(nn.nextString());
        return  mm;
    }

    @Override
    public void write(JsonWriter rr, DistributionType mm) throws IOException {
       // A null constant is written as JSON null.
       rr.value(mm==null?null:CONSTANT_TO_NAME.get(mm));
    }
}
