/*
 * Converts ConsentConfig to and from a JSON object with the string keys app_id and app_url, using
 * an explicit token loop rather than reflection.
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

public final class ConsentConfig$TypeAdapter extends TypeAdapter<ConsentConfig> {

    public static final TypeToken<ConsentConfig> TYPE_TOKEN = TypeToken.get(ConsentConfig.class);

    private final Gson

mGson;

    public ConsentConfig$TypeAdapter( Gson

gson){
        mGson=gson;
    }

    @Override
    public ConsentConfig read(JsonReader nn) throws IOException {
       // A JSON null gives null, and any other non-object value (an array, string or number) is
       // skipped whole and also gives null, so the reader ends up past that value.
       final JsonToken jsonToken=nn.peek();if(JsonToken.NULL==jsonToken){nn.nextNull();return null;}if(JsonToken.BEGIN_OBJECT!=jsonToken){nn.skipValue();return null;}nn.beginObject();
final ConsentConfig

 mm= new ConsentConfig();while(nn.hasNext()){String s=nn.nextName();switch(s){
case"app_id":mm.appId=TypeAdapters.STRING.read(nn);break;case"app_url":mm.appUrl=TypeAdapters.STRING.read(nn);break;
// Unknown keys are skipped, so extra JSON fields do not fail the parse, and a repeated key keeps
// its last value.
default:nn.skipValue();break;}}nn.endObject();return mm;
    }

    @Override
    public void write(JsonWriter rr, ConsentConfig mm) throws IOException {
        if(mm==null){rr.nullValue();return;}rr.beginObject();if(mm.appId!=null){{rr.name("app_id");TypeAdapters.STRING.write(rr,mm.appId);}}if(mm.appUrl!=null){{rr.name("app_url");TypeAdapters.STRING.write(rr,mm.appUrl);}}rr.endObject();
    }
}
