package app.install;

import app.callers.CallerContinuation;
import app.di2.PlatformsSlotC;
import app.json.MoshiProvider;
import app.productive.concierge.Preferences;

import android.content.Context;

import com.squareup.moshi.Moshi;

import kh.T_2;

import z9.NetworkClient;

public final class InstallManager implements InstallStore {
    public static final NetworkClient.Key<String> appVersionKey;
    public static final NetworkClient.Key<String> bundleVersionKey;
    public static final NetworkClient.Key<Boolean> isOldUserKey;
    public final Context context;
    public final Preferences config;
    /**
     * Null until loaded. Once set, getInstallInfo returns it directly without suspending.
     */
    public InstallInfo cachedInfo;
    public final NetworkClient store;
    public final PlatformsSlotC scope;

    static {
        bundleVersionKey = new NetworkClient.Key<>("bundleVersionKey");
        appVersionKey = new NetworkClient.Key<>("appVersionKey");
        isOldUserKey = new NetworkClient.Key<>("isOldUserKey");
    }

    public InstallManager(Context context, Preferences config, PlatformsSlotC scope) {
        this.context = context;
        this.config = config;
        this.scope = scope;
        Moshi moshi;
        moshi = MoshiProvider.moshi;
        // All install values are stored under the "INSTALL_MANAGER" name and use the shared Moshi
        // instance for serialization.
        this.store = new NetworkClient("INSTALL_MANAGER", context, moshi);
    }

    @Override
    public final Object saveInstallInfo(CallerContinuation continuation) {
        th.c_2 defaultDispatcher;
        Object obj;
        defaultDispatcher = T_2.a;
        // The save work runs inside SaveInfoLambda on th.b_2.c. The result is whatever Bc.a_2.m
        // returns for this continuation.
        obj = Bc.a_2.m(th.b_2.c, new SaveInfoLambda(this, null), continuation);
        return obj;
    }

    @Override
    public final Object getInstallInfo(Hf.c_2 continuation) {
        th.c_2 defaultDispatcher;
        InstallInfo info;
        Object obj;
        // The fast path skips dispatching entirely. Only an empty cache leads to the background
        // load through GetInfoLambda.
        info = cachedInfo;
        if (info != null) {
            return info;
        }
        defaultDispatcher = T_2.a;
        obj = Bc.a_2.m(th.b_2.c, new GetInfoLambda(this, null), continuation);
        return obj;
    }
}
