/*
 * Wraps another SessionListener given at construction and forwards each of its methods to it
 * unchanged, passing every argument through and returning the wrapped listener's result as is. It
 * adds no state beyond that reference, so its behaviour is exactly that of the wrapped listener.
 */
package app.session3;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.listeners.SessionListener;

public final class SessionDelegate extends BaseSessionCallback {
    /**
     * Wrapped listener that receives every call; the constructor does no null check, so a null
     * here fails on the first forwarded call.
     */
    public final SessionListener delegate;

    public SessionDelegate(SessionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String str, String second, Bundle bundle) {
        // Arguments pass straight through, including a null bundle, so any checks happen in the
        // wrapped listener.
        delegate.logEvent(str, second, bundle);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        delegate.setDefaultEventParameters(bundle);
    }

    @Override
    public final void setUserId(String str) {
        delegate.setUserId(str);
    }

    @Override
    public final void setUserProperty(String str, String orgId, Bundle bundle) {
        delegate.setUserProperty(str, orgId, bundle);
    }

    @Override
    public final List getUserPropertyList(String str, String orgLanguage) {
        // The returned list comes straight from the wrapped listener, without any copy being made
        // here.
        return delegate.getUserPropertyList(str, orgLanguage);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return delegate.getMaxUserProperties(str);
    }

    @Override
    public final Map getUserProperties(String str, String second, boolean flag) {
        // The flag is passed through untouched, and the map returned is the wrapped listener's own
        // result.
        return delegate.getUserProperties(str, second, flag);
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    @Override
    public final long generateEventId() {
        // Each call reaches the wrapped listener, so any id sequence it keeps advances once per
        // call.
        return delegate.generateEventId();
    }

    @Override
    public final void resetAnalyticsData(String str) {
        // Reset goes directly to the wrapped listener, which decides what data is cleared.
        delegate.resetAnalyticsData(str);
    }
}
