/*
 * Serves install details through InstallStore. getInstallInfo answers from cachedInfo when it is
 * set and otherwise runs GetInfoLambda on the IO dispatcher, saveInstallInfo runs SaveInfoLambda
 * there, and installEventData passes straight to InstallEventLambdaKt. The three typed keys are
 * statics made once per class load, while each instance owns a NetworkClient named
 * INSTALL_MANAGER.
 */
package app.install;

import app.di2.PlatformsSlotC;
import serialization.MoshiProvider;
import app.productive.concierge.Preferences;

import android.content.Context;

import com.squareup.moshi.Moshi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import network.NetworkClient;

public final class InstallManager implements InstallStore {
    public static final NetworkClient.Key<String> appVersionKey;
    public static final NetworkClient.Key<String> bundleVersionKey;
    public static final NetworkClient.Key<Boolean> isOldUserKey;
    public final Context context;
    public final Preferences config;
    /**
     * Public and not volatile; getInstallInfo reads it before doing any other work.
     */
    public InstallInfo cachedInfo;
    public final NetworkClient store;
    public final PlatformsSlotC scope;
    public final InstallSource installSource = new InstallSource();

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
        // Every instance gets its own client under the same INSTALL_MANAGER name, and all of them
        // use the one Moshi held by MoshiProvider.
        this.store = new NetworkClient("INSTALL_MANAGER", context, moshi);
    }

    @Override
    public final Object saveInstallInfo(Continuation continuation) {
        CoroutineDispatcher defaultDispatcher;
        Object obj;
        defaultDispatcher = Dispatchers.getDefault();
        // The save work runs inside SaveInfoLambda on the IO dispatcher. The result is whatever
        // withContext returns for this continuation.
        obj = BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<Object>, Object>) (scope, c) -> new SaveInfoLambda(this).invoke(c), continuation);
        return obj;
    }

    @Override
    public final Object getInstallInfo(Continuation<? super InstallInfo> continuation) {
        CoroutineDispatcher defaultDispatcher;
        InstallInfo info;
        Object obj;
        info = cachedInfo;
        if (info != null) {
            // A set cache returns without suspending or switching threads; while the field stays
            // null, each call goes to the IO dispatcher.
            return info;
        }
        defaultDispatcher = Dispatchers.getDefault();
        // withContext suspends the caller until GetInfoLambda finishes on the IO pool, then hands
        // back its result, or the suspension marker when it has not finished yet.
        obj = BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super InstallInfo>, Object>) (scope, c) -> new GetInfoLambda(this).invoke(c), continuation);
        return obj;
    }

    @Override
    public final Object installEventData(Continuation<? super app.crypto2.Result<Throwable, com.dormevan.install.InstallEventData>> continuation) {
        return InstallEventLambdaKt.installEventData(this, (Continuation) continuation);
    }
}
