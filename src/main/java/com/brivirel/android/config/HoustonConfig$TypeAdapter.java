/*
 * Reads and writes HoustonConfig as a flat JSON object of five string fields, matching each key by
 * exact, case-sensitive name in a switch and using Gson's built-in STRING adapter for every value.
 */
package com.brivirel.android.config;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

public final class HoustonConfig$TypeAdapter extends TypeAdapter<HoustonConfig> {

    public static final TypeToken<HoustonConfig> TYPE_TOKEN = TypeToken.get(HoustonConfig.class);

    private final Gson

mGson;

    public HoustonConfig$TypeAdapter( Gson

gson){
        mGson=gson;
    }

    @Override
    public HoustonConfig read(JsonReader nn) throws IOException {
       // A JSON null gives null; any other non-object value is skipped whole and gives null too.
       final JsonToken jsonToken=nn.peek();if(JsonToken.NULL==jsonToken){nn.nextNull();return null;}if(JsonToken.BEGIN_OBJECT!=jsonToken){nn.skipValue();return null;}nn.beginObject();
final HoustonConfig

 mm= new HoustonConfig();while(nn.hasNext()){String s=nn.nextName();switch(s){
    case"ldtrack_adjust_event_token":mm.ldTrackAdjustEventToken=TypeAdapters.STRING.read(nn);break;
    // TypeAdapters.STRING also turns a JSON number or boolean into its text, so "api_key": 5 reads
    // as "5".
    case"api_key":mm.apiKey=TypeAdapters.STRING.read(nn);break;case"api_secret_key":mm.apiSecretKey=TypeAdapters.STRING.read(nn);break;
    case"subldtrack_adjust_event_token":mm.subldTrackAdjustEventToken=TypeAdapters.STRING.read(nn);break;
    case"config_url":mm.configUrl=TypeAdapters.STRING.read(nn);break;
    // Keys outside the five cases are skipped, so extra JSON fields are tolerated; a repeated key
    // keeps its last value.
    default:nn.skipValue();break;}}nn.endObject();return mm;
    }

    @Override
    public void write(JsonWriter rr, HoustonConfig mm) throws IOException {
        // Fields are written in a fixed order starting with api_secret_key, and each null field is
        // omitted, so an object whose fields are all null writes as {}.
        if(mm==null){rr.nullValue();return;}rr.beginObject();if(mm.apiSecretKey!=null){{rr.name("api_secret_key");TypeAdapters.STRING.write(rr,mm.apiSecretKey);}}if(mm.apiKey!=null){{rr.name("api_key");TypeAdapters.STRING.write(rr,mm.apiKey);}}if(mm.configUrl!=null){{rr.name("config_url");TypeAdapters.STRING.write(rr,mm.configUrl);}}if(mm.ldTrackAdjustEventToken!=null){{rr.name("ldtrack_adjust_event_token");TypeAdapters.STRING.write(rr,mm.ldTrackAdjustEventToken);}}if(mm.subldTrackAdjustEventToken!=null){{rr.name("subldtrack_adjust_event_token");TypeAdapters.STRING.write(rr,mm.subldTrackAdjustEventToken);}}rr.endObject();
    }
}
