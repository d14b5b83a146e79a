/*
 * Builds a t instance describing the OS, device, app, locale and carrier for a DeviceInfo, passing
 * each value to p under a snake_case key. OS and hardware strings come from Build, app identifiers
 * and the idfa from DeviceInfo fields, and the carrier name and ISO country from
 * deviceInfo.telephonyManager. Each carrier lookup sits in its own try block, so an exception sets
 * only that key to null while the rest is still written.
 */
package com.brivirel.ads.hacker;

import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.ads.core.device.DeviceInfo;
import g.l.f.q;
import g.l.f.t;
import g.l.f.w;
import g.l.f.x;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoSerializer implements x {

    @Override
    public q a(Object source, Type typeOfSrc, w context) {
        return serializeDeviceInfo((DeviceInfo) source);
    }

    public q serializeDeviceInfo(DeviceInfo deviceInfo) {
        t object = new t();

        // os
        object.p("os_name", "Android");
        // sdk_version is a fixed literal, not read from the device or from DeviceInfo.
        object.p("sdk_version", "3.9.0");
        object.p("os_build", Build.VERSION.INCREMENTAL);
        object.p("os_version", Build.VERSION.RELEASE);

        // device
        object.p("device_make", Build.MANUFACTURER);
        object.p("device_model", Build.MODEL);

        // app
        object.p("app_version_name", deviceInfo.appVersionName);
        object.p("app_release_code", deviceInfo.appReleaseCode);
        object.p("app_id", deviceInfo.appId);
        object.p("idfa", deviceInfo.idfa);

        // settings
        object.p("language", Locale.getDefault().toString());
        object.p("country_code", Locale.getDefault().getCountry());

        // fetch carrier name
        String networkOperatorName;

        try {
            networkOperatorName = deviceInfo.telephonyManager.getSimOperatorName();

            // A null or empty SIM operator name starts the fallback, and a CDMA phone then gets
            // null instead of the network operator name.
            if (TextUtils.isEmpty(networkOperatorName)) {
                // Fall back to the network operator name, except on CDMA phones
                boolean isCdmaPhone = deviceInfo.telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
                networkOperatorName = isCdmaPhone ? null : deviceInfo.telephonyManager.getNetworkOperatorName();
            }
        } catch (Exception ignored) {
            // Any exception here, including a null telephonyManager, leaves carrier_name null
            // instead of failing serialization.
            networkOperatorName = null;
        }

        object.p("carrier_name", networkOperatorName);

        // Determine carrier iso code
        String carrierIso = null;

        try {
            // First, see if the sim carrier iso code is available
            String simCarrierIso = deviceInfo.telephonyManager.getSimCountryIso();

            // Only a two-character SIM ISO is accepted and lowercased with Locale.US, so "US"
            // becomes "us". Otherwise, non-CDMA phones use the network country ISO with no length
            // check.
            if (simCarrierIso != null && simCarrierIso.length() == 2) {
                carrierIso = simCarrierIso.toLowerCase(Locale.US);
            } else if (!(deviceInfo.telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)){
                // Fall back to the network country, except on CDMA phones
                String networkCarrierIso = deviceInfo.telephonyManager.getNetworkCountryIso();

                if (networkCarrierIso != null) {
                    carrierIso = networkCarrierIso.toLowerCase(Locale.US);
                }
            }
        } catch (Exception ignored) {
        }

        object.p("carrier_iso", carrierIso);

        // info
        object.p("time_zone", TimeZone.getDefault().getDisplayName(Locale.ENGLISH));

        return object;
    }
}
