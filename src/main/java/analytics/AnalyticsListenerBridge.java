/*
 * Adapts a zzfb client to the MeasurementApi interface. Each method forwards its arguments
 * unchanged to one client method and returns that method's result as is. The bridge keeps no state
 * beyond the client reference, so any ordering, threading or validation rules belong to the
 * client.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

public final class AnalyticsListenerBridge implements MeasurementApi {
    /**
     * Public and set once in the constructor, so callers can also reach the client directly
     * without going through the bridge.
     */
    public final zzfb client;

    public AnalyticsListenerBridge(zzfb client) {
        this.client = client;
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.client.zzv(adUnitId);
    }

    @Override
    public final void clearConditionalUserProperty(String name, String expression, Bundle params) {
        this.client.zzm(name, expression, params);
    }

    @Override
    public final List getConditionalUserProperties(String name, String prefix) {
        return this.client.zzn(name, prefix);
    }

    @Override
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        // The includeInternal flag passes through untouched; filtering by origin and prefix
        // happens in the client.
        return this.client.zzC(origin, prefix, includeInternal);
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.client.zzB();
    }

    @Override
    public final String getAppInstanceId() {
        return this.client.zzy();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.client.zzA();
    }

    @Override
    public final String getGmpAppId() {
        return this.client.zzx();
    }

    @Override
    public final long generateEventId() {
        return this.client.zzz();
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        // Takes the same kind of ad unit id that endAdUnitExposure forwards to zzv, but passes it
        // to zzu.
        this.client.zzu(adUnitId);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.client.zzF(origin);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.client.zzi(origin, name, params);
    }

    @Override
    public final void setConditionalUserProperty(Bundle properties) {
        this.client.zzl(properties);
    }
}
