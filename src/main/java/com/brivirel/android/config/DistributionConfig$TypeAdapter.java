/*
 * Reads and writes DistributionConfig<T> as a JSON object holding a distribution_type string and a
 * configs array, handing each part to an adapter obtained from the same Gson, which needs the
 * element type of T to build the ArrayList<T> adapter.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

public final class DistributionConfig$TypeAdapter<T extends ValidConfig> extends TypeAdapter<DistributionConfig<T>>{

    private final TypeAdapter<DistributionType>distributionTypeAdapter;
    private final TypeAdapter<ArrayList<T>>configsAdapter;
    private final Gson

mGson;

    public DistributionConfig$TypeAdapter( Gson

gson,Type...actualTypes){
        // Only actualTypes[0] is used; it becomes the element type of the ArrayList token, and
        // both adapters are fetched once here and reused by every read and write.
        mGson=gson;final TypeToken configs=TypeToken.getParameterized(ArrayList.class,TypeToken.get(actualTypes[0]).getType());distributionTypeAdapter=gson.getAdapter(DistributionType$TypeAdapter.TYPE_TOKEN);configsAdapter=gson.getAdapter(configs);
    }


    @Override
    public DistributionConfig<T> read(JsonReader nn) throws MalformedURLException, UnknownHostException, IOException {
      // A JSON null gives null; any non-object value is skipped and also gives null.
      final  JsonToken jsonToken=nn.peek();if(JsonToken.NULL==jsonToken){nn.nextNull();return null;}if(JsonToken.BEGIN_OBJECT!=jsonToken){nn.skipValue();return null;}nn.beginObject();
final DistributionConfig<T>mm=new DistributionConfig<>();
while(nn.hasNext()){String s=nn.nextName();switch(s){
case"configs":mm.configs=configsAdapter.read(nn);break;case"distribution_type":mm.distributionType=distributionTypeAdapter.read(nn);break;
default:nn.skipValue();break;}}nn.endObject();return mm;
    }

    @Override
    public void write(JsonWriter rr, DistributionConfig<T> mm) throws IOException {
        // Null fields are left out rather than written as JSON null, so reading this output back
        // leaves them null again.
        if(mm==null){rr.nullValue();return;}rr.beginObject();if(mm.distributionType!=null){{rr.name("distribution_type");distributionTypeAdapter.write(rr,mm.distributionType);}}if(mm.configs!=null){{rr.name("configs");configsAdapter.write(rr,mm.configs);}}rr.endObject();
    }
}
