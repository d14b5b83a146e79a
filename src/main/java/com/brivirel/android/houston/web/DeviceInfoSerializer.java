/*
 * Turns a DeviceInfo, together with values taken from Build and the default Locale, into one of
 * two shapes: a JSON object from toJson, which is also reached through the interface method a, or
 * a form parameter builder from buildFormParams. Both shapes use the same keys and the same fixed
 * sdk_version and platform values. The JSON form keeps every key and writes k.a where a value is
 * null. The form version passes most values through as they are and leaves out two optional ones.
 */
package com.brivirel.android.houston.web;

import android.os.Build;

import sdk.platform.core.config.web.DeviceInfo;
import i.q.e.i_2;
import i.q.e.k;
import i.q.e.l;
import i.q.e.n;
import i.q.e.o;
import i.q.e.p;

import java.lang.reflect.Type;
import java.util.Locale;

import m0.r;

public class DeviceInfoSerializer implements p {


    /**
     * Serializes Instance of <code>DeviceInfo</code> to JSON representation
     *
     * @param deviceInfo Instance of <code>DeviceInfo</code>
     * @return {@link i_2}
     */
    public i_2 toJson(DeviceInfo deviceInfo) {
        l result = new l();
        // Every field after this one follows the same rule: a non-null value is wrapped in n, and
        // a null value is written as k.a, so the key is always present.
        result.a("bundle_id", deviceInfo.bundleId != null ?
                new n((Object) deviceInfo.bundleId) : k.a);
        result.a("sdk_version", new n((Object) "2.4.0"));
        result.a("platform", new n((Object) "android"));
        result.a("os_version", Build.VERSION.RELEASE != null ?
                new n((Object) Build.VERSION.RELEASE) : k.a);
        result.a("app_version", deviceInfo.appVersion != null ?
                new n((Object) deviceInfo.appVersion) : k.a);
        result.a("build_version", deviceInfo.buildVersion != null ?
                new n((Object) deviceInfo.buildVersion) : k.a);
        // store_version is filled from appVersion, so it always carries the same value as
        // app_version.
        result.a("store_version", deviceInfo.appVersion != null ?
                new n((Object) deviceInfo.appVersion) : k.a);
        result.a("device_model", Build.MODEL != null ?
                new n((Object) Build.MODEL) : k.a);
        result.a("device_lang", Locale.getDefault().toString() != null ?
                new n((Object) Locale.getDefault().toString()) : k.a);
        result.a("device_country", Locale.getDefault().getCountry() != null ?
                new n((Object) Locale.getDefault().getCountry()) : k.a);
        result.a("idfa", deviceInfo.advertisingId != null ?
                new n((Object) deviceInfo.advertisingId) : k.a);
        return result;
    }

    @Override
    public i_2 a(Object src, Type typeOfSrc, o context) {
        // src is cast straight to DeviceInfo, so passing any other type throws ClassCastException.
        return toJson((DeviceInfo) src);
    }

    /**
     * Serializes Instance of <code>DeviceInfo</code> to Form Params
     *
     * @param deviceInfo Instance of <code>DeviceInfo</code>
     * @return Prepared form params builder
     */
    public r.a buildFormParams(DeviceInfo deviceInfo) {
        r.a params = new r.a();
        // Unlike toJson, a null value here is passed straight to r.a, so what happens to it
        // depends on that builder.
        params.a("bundle_id", deviceInfo.bundleId);
        params.a("sdk_version", "2.4.0");
        params.a("platform", "android");
        params.a("os_version", Build.VERSION.RELEASE);
        params.a("app_version", deviceInfo.appVersion);
        // A null buildVersion or advertisingId is left out of the form, where
        // toJson writes k.a.
        if (deviceInfo.buildVersion != null) {
            params.a("build_version", String.valueOf(deviceInfo.buildVersion));
        }
        // Filled from appVersion here too, matching the JSON form.
        params.a("store_version", deviceInfo.appVersion);
        params.a("device_model", Build.MODEL);
        params.a("device_lang", Locale.getDefault().toString());
        params.a("device_country", Locale.getDefault().getCountry());
        if (deviceInfo.advertisingId != null) {
            params.a("idfa", String.valueOf(deviceInfo.advertisingId));
        }
        // The builder is returned unfinished, so the caller can add more parameters before
        // building the form.
        return params;
    }
}
