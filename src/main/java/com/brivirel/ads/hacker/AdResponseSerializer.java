/*
 * Turns a MoPub AdResponse into a t instance by handing each of fourteen getter results to its p
 * method, keyed by the strings "1" to "14". The a method from x is the entry point: it casts its
 * source to AdResponse, so any other type throws ClassCastException, then delegates here.
 */
package com.brivirel.ads.hacker;

import android.text.TextUtils;

import com.mopub.network.AdResponse;

import g.l.f.q;
import g.l.f.t;
import g.l.f.w;
import g.l.f.x;

import java.lang.reflect.Type;

public class AdResponseSerializer implements x {

    @Override
    public q a(Object source, Type typeOfSrc, w context) {
        return serializeAdResponse((AdResponse) source);
    }

    public q serializeAdResponse(AdResponse adResponse) {
        t object = new t();
        // Keys are only numbers, so a value is identified by its place in this list; reordering
        // these lines changes the output.
        object.p(String.valueOf(1), adResponse.getAdType());
        object.p(String.valueOf(2), adResponse.getAdUnitId());
        // String.valueOf on an object turns null into the text "null" rather than passing null on;
        // the same holds for the JSON body and server extras.
        object.p(String.valueOf(3), String.valueOf(adResponse.getBrowserAgent()));
        object.p(String.valueOf(4), adResponse.getClickTrackingUrl());
        object.p(String.valueOf(5), adResponse.getCustomEventClassName());
        object.p(String.valueOf(6), adResponse.getDspCreativeId());
        object.p(String.valueOf(7), adResponse.getFailoverUrl());
        object.p(String.valueOf(8), adResponse.getFullAdType());
        // The tracking URLs become one string joined by ", ", so URLs a and b give "a, b", and an
        // empty list gives an empty string.
        object.p(String.valueOf(9), TextUtils.join(", ", adResponse.getImpressionTrackingUrls()));
        object.p(String.valueOf(10), String.valueOf(adResponse.getJsonBody()));
        object.p(String.valueOf(11), adResponse.getNetworkType());
        object.p(String.valueOf(12), adResponse.getRequestId());
        object.p(String.valueOf(13), adResponse.getStringBody());
        object.p(String.valueOf(14), String.valueOf(adResponse.getServerExtras()));
        return object;
    }

}
