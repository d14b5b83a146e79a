/*
 * Supplies Gson with a dedicated TypeAdapter for each listed config type, chosen by comparing the
 * requested raw class. When this factory is registered with a Gson instance, adapters that ask
 * that Gson for nested types, as DistributionConfig$TypeAdapter does for its list and enum, are
 * served from here too. Any other class gets null, so Gson goes on to its next factory.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson

gson, final TypeToken<T> type) {
        final Class<? super T> rawType=type.getRawType();
        // Each match uses == on the raw class, so a subclass of a listed type is not matched and
        // falls through to null; the unchecked cast holds because the adapter's type equals T.
        if(rawType==WebConfig.class)return (TypeAdapter<T>)new WebConfig$TypeAdapter(gson);
        if(rawType==AuthConfig.class)return (TypeAdapter<T>)new AuthConfig$TypeAdapter(gson);
        if(rawType==TransactionManagerConfig.class)return (TypeAdapter<T>)new TransactionManagerConfig$TypeAdapter(gson);
        if(rawType==PremiumType.class)return (TypeAdapter<T>)new PremiumType$TypeAdapter(gson);
        if(rawType==PremiumConfiguration.class)return (TypeAdapter<T>)new PremiumConfiguration$TypeAdapter(gson);
        if(rawType==HoustonConfig.class)return (TypeAdapter<T>)new HoustonConfig$TypeAdapter(gson);
        if(rawType==DistributionType.class)return (TypeAdapter<T>)new DistributionType$TypeAdapter(gson);
        // DistributionConfig is generic, so its element type must come from the full type: a
        // parameterized token such as DistributionConfig<X> passes X, while a raw
        // DistributionConfig passes Object.
        if(rawType==DistributionConfig.class){
            Type tt=type.getType();
            Type[]actualTypes=new Type[1];
            if(tt instanceof ParameterizedType){ actualTypes[0]=(((ParameterizedType)tt)).getActualTypeArguments()[0];
                return (TypeAdapter<T>)new DistributionConfig$TypeAdapter(gson,actualTypes);
            }else{actualTypes[0]=TypeToken.get(Object.class).getType();
                return (TypeAdapter<T>)new DistributionConfig$TypeAdapter(gson,actualTypes);}}
        if(rawType==ConsentConfig.class)return (TypeAdapter<T>)new ConsentConfig$TypeAdapter(gson);
        if(rawType==ConfigHolder.class)return (TypeAdapter<T>)new ConfigHolder$TypeAdapter(gson);
        if(rawType==Config.class)return (TypeAdapter<T>)new Config$TypeAdapter(gson);
        if(rawType==BrazeConfig.class)return (TypeAdapter<T>)new BrazeConfig$TypeAdapter(gson);
        if(rawType==BigFootConfig.class)return (TypeAdapter<T>)new BigFootConfig$TypeAdapter(gson);
        if(rawType==AppConfig.class)return (TypeAdapter<T>)new AppConfig$TypeAdapter(gson);
        if(rawType==AnalyticsConfig.class)return (TypeAdapter<T>)new AnalyticsConfig$TypeAdapter(gson);
        if(rawType==AmplitudeConfig.class)return (TypeAdapter<T>)new AmplitudeConfig$TypeAdapter(gson);
        if(rawType==Am4Config.class)return (TypeAdapter<T>)new Am4Config$TypeAdapter(gson);
        if(rawType==AdvertiserConfig.class)return (TypeAdapter<T>)new AdvertiserConfig$TypeAdapter(gson);
        if(rawType==AdjustConfig.class)return (TypeAdapter<T>)new AdjustConfig$TypeAdapter(gson);
        return null;
       }
}
