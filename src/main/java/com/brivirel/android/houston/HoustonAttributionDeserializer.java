package com.brivirel.android.houston;

import android.text.TextUtils;

import com.google.gson.internal.bind.TreeTypeAdapter;

import sdk.platform.core.config.Attribution;
import i.q.e.g;
import i.q.e.h;
import i.q.e.i_2;
import i.q.e.l;
import i.q.e.m;
import i.q.e.o;
import i.q.e.p;

import java.lang.reflect.Type;

/**
 * Custom Gson deserializer and serializer for the Houston <code>Attribution</code> model
 *
 * @param <Config> Model class
 */
public class HoustonAttributionDeserializer<Config> implements h, p {

    public final Class configClass;
    /**
     * When empty, parseAttribution reads each input's id from its JSON and leaves this field
     * as it is.
     */
    public final String trackId;

    public HoustonAttributionDeserializer(Class configClass, String trackId) {
        this.configClass = configClass;
        this.trackId = trackId;
    }

    @Override
    public Object a(i_2 json, Type typeOfT,
                                              g context) {
        return parseAttribution(json, context);
    }

    @Override
    public i_2 a(Object src, Type typeOfSrc,
                                  o context) {
        return serializeAttribution((Attribution) src, context);
    }

    /**
     * Will parse by fixed known structure and will return ready to use instance
     */
    public Attribution parseAttribution(i_2 json, g context) {
        Attribution result;

        Config config;
        String id = trackId;
        l root = json.f();
        if (!TextUtils.isEmpty(trackId)) {
            // A missing track falls back to the "DEFAULT" entry, but the result keeps the
            // requested id. Example: trackId "B" with root {"A":…, "DEFAULT":…} parses DEFAULT and
            // yields Attribution("B", …).
            final String trackedEntry = root.b(trackId) ? trackId : "DEFAULT";
            final l attributionTrack = root.a(trackedEntry);
            config = (Config) ((TreeTypeAdapter.b) context).this$0.c.fromJson((i_2) attributionTrack, (Type) configClass);
        } else {
            // With no preset id, the input must have the {"trackId", "config"} shape that
            // serializeAttribution writes. An empty id throws m.
            id = root.a.get("trackId").h();
            if (TextUtils.isEmpty(id)) {
                throw new m("Unable to parse config: invalid trackId");
            }
            final l attributionTrack = (l) root.a.get("config");
            config = (Config) ((TreeTypeAdapter.b) context).this$0.c.fromJson((i_2) attributionTrack, (Type) configClass);
        }

        // if config is parsed properly
        if (config != null) {
            result = new Attribution<>(id, config);
        } else {
            throw new m("Unable to parse config: invalid config");
        }

        return result;
    }

    /**
     * Converts Instance of <code>Attribution</code> to JSON representation
     */
    public i_2 serializeAttribution(Attribution attribution, o context) {
        final l result = new l();
        // This shape is what the no-trackId branch of parseAttribution reads back.
        result.a("trackId", result.a((Object) attribution.trackId));
        result.a("config", ((TreeTypeAdapter.b) context).this$0.c.toJsonTree(attribution.config, configClass));
        return result;
    }
}
