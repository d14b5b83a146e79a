/*
 * Gates and triggers fullscreen ads from one shared instance created by initialize(), combining
 * the flags held in mState with settings from mInterConfig. The constructor subscribes to session
 * events from e.e().p. It also registers a retry listener on the cached-inter manager and a
 * receiver for no-creative close and impression broadcasts, and switches the i.h.a SDK on or off
 * when the config stream emits 100. Session event 101 schedules loadInterToCache after a
 * configured delay and event 202 cancels that wait. showCachedInter and loadInterToCache check the
 * shared state in a fixed order before acting on mCachedInterManager, while spot events go to
 * BrivirelSdk.logEvent.
 */
package com.brivirel.ads.advertiser.interhelper2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.braze.nocreative.NoCreative;
import com.mopub.mobileads.DefaultInterstitialAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.OptimizedInterstitial;

import i.a.b.m;
import i.a.b.p.i.l;
import i.a.b.p.i.m.d;
import i.a.b.p.i.m.g;
import i.a.c.e0.e;
import i.a.c.k;
import i.a.d.h.c;
import i.c.a.f.a;

import j0.b.o;
import j0.b.u.b;
import j0.b.w.h;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import k0.q.c.i_2;

/**
 * Facade to show fullscreens
 */
@SuppressLint("CheckResult")
@Keep
public class InterHelper implements c {

    /**
     * Assigned only by initialize(); getInstance() returns null until then, and the delayed load
     * scheduled on event 101 goes through it.
     */
    public static InterHelper sInstance;

    /**
     * Main-thread handler; showCachedInter() posts the actual show through it, so the show runs
     * after the check has returned.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared by every check in this class and passed to instantInterLoader and to each i.a.b.p.i.k
     * listener; the logs label its fields c, b, a_4 and f as paused, premium, disabled for current
     * session and no-creative shown but not closed.
     */
    @NonNull
    public final g mState;
    public final d instantInterLoader;

    /**
     * Set by showSubsNoCreative and fired at most once by the impression broadcast, which then
     * clears it.
     */
    public i.a.d.h.b noCreativeToInterCallback;

    public final a mInterConfig = m.e_3.d();
    public final l mCachedInterManager;
    /**
     * Remembers a disable requested before session start so that event 101 can reapply it.
     */
    public boolean mWasDisabledProperly;
    /**
     * Holds the delayed cache load started by event 101 so that event 202 can dispose it.
     */
    public b cacheInterOnStartDisposable;

    /**
     * Event codes come from the e.e().p stream; codes other than 101, 200, 201 and 202 are
     * ignored.
     */
    private void onSessionEvent(int event) {
        switch (event) {
            case 101:
                mState.e();
                mState.a(true);
                // Reapplied after mState.e() and mState.a(true) have run; the flag is then
                // cleared, so a later 101 does not reapply it unless disableForCurrentSession is
                // called again before that session.
                if (mWasDisabledProperly) {
                    InterHelperLogger.debug("restore [disable] for current session");
                    mState.b(true);
                    mWasDisabledProperly = false;
                }
                // Waits mInterConfig.g() seconds and then loads on the j0.b.t.a.a.a() scheduler;
                // with g() returning 3, the cache load starts three seconds after event 101.
                cacheInterOnStartDisposable = o.a(mInterConfig.g(), TimeUnit.SECONDS)
                        .a(j0.b.t.a.a.a())
                        .b(unused -> {
                            // Goes through the singleton rather than this; both are the same
                            // object once initialize() has assigned sInstance.
                            InterHelper instance = getInstance();
                            Application app = k.a;
                            // Without an application in k.a the load cannot run: i_2.b("app") is
                            // called and, if it returns, a NullPointerException is thrown.
                            if (app == null) {
                                i_2.b("app");
                                throw null;
                            }
                            instance.loadInterToCache(app.getApplicationContext());
                        })
                        .b();
                break;
            // Events 200 and 202 pass false to mState.a, and 201 passes true as 101 does.
            case 200:
                mState.a(false);
                break;
            case 201:
                mState.a(true);
                break;
            case 202:
                mState.a(false);
                // Cancels the wait assigned by an earlier event 101, if there was one.
                if (cacheInterOnStartDisposable != null) {
                    cacheInterOnStartDisposable.dispose();
                }
                break;
        }
    }

    public InterHelper() {
        mState = new g();
        instantInterLoader = new d(mState);
        mCachedInterManager = new l();

        e.e().p.b(event -> onSessionEvent((int) event));

        initInterListener();
        // Both setup calls read k.a, and the receiver setup throws when it holds no application,
        // so initialize() has to run after k.a is assigned.
        initNoCreativeImpressionListener();

        // Acts only when the config stream emits 100 and BrivirelSdk.brazeInitialized holds TRUE;
        // any other value, or an emission before that flag is TRUE, is dropped.
        mInterConfig.a().a((h<Integer>) integer -> 100 == integer && Boolean.TRUE.equals(BrivirelSdk.brazeInitialized.i())).b(unused -> {
            Application app = k.a;
            if (app == null) {
                i_2.b("app");
                throw null;
            }
            Context context = app.getApplicationContext();
            // Enabling clears the i.h.a flag before allowing network requests; disabling sets it,
            // stops the instance and then blocks network requests.
            if (mInterConfig.isEnabled()) {
                i.h.s.c.e(i.h.a.v, "Setting SDK to enabled.");
                i.h.a.a(context).a(false);
                i.h.s.c.e(i.h.a.v, "Enabling all network requests");
                i.h.a.c(false);
            } else {
                i.h.a.a(context).a(true);
                i.h.s.c.e(i.h.a.v, "Stopping the SDK instance.");
                i.h.a.m();
                i.h.s.c.e(i.h.a.v, "Disabling all network requests");
                i.h.a.c(true);
            }
        });
    }

    /**
     * Reads the "time_next_appmessage" entry. "30" gives 30, while a null map, a missing or empty
     * entry, or text such as "abc" (reported to p0.a.a.d.b) gives -1, so an explicit "-1" cannot
     * be told apart from no value.
     */
    public static long getCustomInterval(Map<String, String> params) {
        if (params != null) {
            String interval = params.get("time_next_appmessage");
            if (!TextUtils.isEmpty(interval)) {
                try {
                    return Long.parseLong(interval);
                } catch (NumberFormatException ex) {
                    p0.a.a.d.b(ex);
                }
            }
        }
        return -1;
    }

    public static InterHelper getInstance() {
        return sInstance;
    }

    private void initInterListener() {
        // Lives in the same listener collection as those added by showCachedInter and
        // addCachedInterstitialListener.
        mCachedInterManager.c.add(new DefaultInterstitialAdListener() {
            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // For any other error, mCachedInterManager.b() runs one second later on the
                // j0.b.t.a.a.a() scheduler.
                if (errorCode != MoPubErrorCode.NO_FILL && errorCode != MoPubErrorCode.NO_CONNECTION) {
                    // retry after fail only if there are technical problems with inter ad, not because advertise had nothing to show
                    j0.b.b.b(1, TimeUnit.SECONDS)
                            .a(j0.b.t.a.a.a())
                            .a(mCachedInterManager::b);
                }
            }
        });
    }

    private void initNoCreativeImpressionListener() {
        Application app = k.a;
        if (app == null) {
            i_2.b("app");
            throw null;
        }
        Context context = app.getApplicationContext();
        // A null application context skips registration silently, and no-creative broadcasts then
        // never update mState.
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.brivirel.braze.nocreative.ACTION_NC_CLOSE");
            filter.addAction("com.brivirel.braze.nocreative.ACTION_NC_IMPRESSION");

            f0.q.a.a.a(context).a(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // On close, the flag that blocks showFullscreenAd is cleared and a
                    // "type_deeplink" event is counted as incrementStats would count it. When the
                    // intent carries a NoCreative, its custom interval (possibly -1) is also
                    // passed to mState.
                    if ("com.brivirel.braze.nocreative.ACTION_NC_CLOSE".equals(action)) {
                        mState.f = false;
                        mState.a("type_deeplink");
                        NoCreative noCreative = intent.getParcelableExtra("extra_no_creative");
                        if (noCreative != null) {
                            long customInterval = InterHelper.getCustomInterval(noCreative.b);
                            mState.a("type_deeplink", customInterval);
                        }
                    } else if ("com.brivirel.braze.nocreative.ACTION_NC_IMPRESSION".equals(action)) {
                        // On impression, the listener stored by showSubsNoCreative is notified
                        // once. The flag is then set, so showFullscreenAd skips spot events while
                        // inters are enabled until the close broadcast arrives.
                        if (noCreativeToInterCallback != null) {
                            noCreativeToInterCallback.b();
                            noCreativeToInterCallback = null;
                        }
                        mState.f = true;
                    }
                }
            }, filter);
        }
    }

    /**
     * Synchronized so that concurrent calls create a single instance; later calls keep the
     * existing one.
     */
    public static synchronized void initialize() {
        if (sInstance == null) {
            sInstance = new InterHelper();
        }
    }

    /**
     * Same counter update as the no-creative close broadcast, using the caller's event name.
     */
    @Override
    public void incrementStats(String eventName) {
        mState.a(eventName);
    }

    public synchronized void showFullscreenAd(String spotName) {
        showFullscreenAd(spotName, null);
    }

    /**
     * Logs the spot event to the SDK unless a no-creative is shown but not closed yet
     *
     * @param spotName  spot name
     * @param arguments additional params
     */
    public synchronized void showFullscreenAd(String spotName, Bundle arguments) {
        boolean enabled = mState.c();
        boolean disabledForCurrentSession = mState.a_4;
        boolean statePaused = mState.c;
        boolean statePremium = mState.b;
        boolean noCreativeShownButNotClosed = mState.f;

        InterHelperLogger.debug("try showFullscreenAd for spot %s, enabled=%b, " +
                        "disabledForCurrentSession=%b, statePaused=%b, statePremium=%b, noCreativeShownButNotClosed=%b",
                spotName, enabled, disabledForCurrentSession, statePaused, statePremium, noCreativeShownButNotClosed);

        // Only the no-creative flag together with mState.c() blocks here. The paused, premium and
        // session-disable flags are logged but not checked, and when mState.c() is false the event
        // is still sent.
        if (noCreativeShownButNotClosed && enabled) {
            InterHelperLogger.debug("can't process [event = %s] because of current state", spotName);
            InterHelperLogger.logState(mState);
        } else if (Boolean.TRUE.equals(BrivirelSdk.brazeInitialized.i())) {
            i.a.c.w.a swrveEvent = new i.a.c.w.d.a(spotName);
            // Each non-null bundle value is attached by its toString(), so an int 5 under "level"
            // becomes "5"; null values are skipped.
            if (arguments != null) {
                final Set<String> keys = arguments.keySet();
                for (String key : keys) {
                    final Object value = arguments.get(key);
                    if (value != null) {
                        swrveEvent.attach(key, value.toString());
                    }
                }
            }
            BrivirelSdk.logEvent(swrveEvent);
        }
    }

    /**
     * Sets the paused flag that shouldShowFullscreenAd, showSubsNoCreative and showCachedInter
     * check.
     */
    public void pause() {
        InterHelperLogger.debug("[pause]");
        mState.c(true);
    }

    public void resume() {
        InterHelperLogger.debug("[resume]");
        mState.c(false);
    }

    public void setPremium(boolean b) {
        mState.d(b);
    }

    /**
     * Refused once e.e().r is true, which the log ties to session start; otherwise the disable is
     * set now and reapplied by event 101.
     */
    public void disableForCurrentSession() {
        if (e.e().r) {
            InterHelperLogger.debug("you should [disable] InterHelper before Session start");
            return;
        }

        InterHelperLogger.debug("[disable] for current session");
        mWasDisabledProperly = true;
        mState.b(true);
    }

    /**
     * Regular and deeplink types may bypass premium when params hold "premium_restriction" =
     * "off". The inter type and any unknown type never bypass premium and also require mState.d().
     * Example: enabled, not paused, not disabled and premium, with that override, gives true for
     * "type_regular" and false for "type_inter".
     */
    @Override
    public boolean shouldShowFullscreenAd(@NonNull String type, @Nullable Map<String, String> params) {
        boolean enabled = mState.c();
        boolean isDisabledForCurrentSession = mState.a_4;
        boolean isStatePremium = mState.b;

        boolean shouldShowFullscreenAd;
        switch (type) {
            case "type_regular":
            case "type_deeplink":
                boolean overridePremium = false;
                if (params != null) {
                    overridePremium = "off".equals(params.get("premium_restriction"));
                    InterHelperLogger.debug("overridePremium is %b", overridePremium);
                }
                shouldShowFullscreenAd = enabled
                        && !mState.c
                        && !isDisabledForCurrentSession
                        && (overridePremium || !isStatePremium);
                break;
            case "type_inter":
            default:
                shouldShowFullscreenAd = enabled
                        && !isStatePremium
                        && !mState.c
                        && !isDisabledForCurrentSession
                        && mState.d();
                break;
        }
        InterHelperLogger.debug("shouldShowFullscreenAd for type %s is %b because of enabled=%b, " +
                        "disabledForCurrentSession=%b, statePaused=%b, statePremium=%b",
                type, shouldShowFullscreenAd, enabled, isDisabledForCurrentSession, mState.c, isStatePremium);
        return shouldShowFullscreenAd;
    }

    public boolean isCachedInterReady() {
        // Same readiness check that showCachedInter() and loadInterToCache() use.
        return mCachedInterManager != null && mCachedInterManager.a();
    }

    @Override
    public void loadAndShowInter(@NonNull final i.a.d.h.b listener, @Nullable final Map<String, String> params) {
        // While the instant loader's interstitial is loading, nothing is queued and no listener
        // method is called.
        OptimizedInterstitial interstitial = instantInterLoader.b;
        boolean isLoading = interstitial != null && interstitial.isLoading();
        if (!isLoading) {
            instantInterLoader.a.post(() -> instantInterLoader.a(listener, params));
            // follow-up call on the loader five seconds later
            instantInterLoader.a.postDelayed(() -> instantInterLoader.a(listener), TimeUnit.SECONDS.toMillis(5));
        }
    }

    @Override
    @AnyThread
    public void showSubsNoCreative(final i.a.d.h.b listener, NoCreative noCreative) {
        // Without an advertiser from i.a.d.c.b() the call returns silently and the listener is
        // never stored.
        final i.a.d.h.a advertiser = i.a.d.c.b().a;

        if (advertiser != null) {
            if (!mState.c()) {
                InterHelperLogger.debug("can't show SubsNoCreative: inters are disabled by config");
                return;
            }
            // Premium is not checked here, unlike in showCachedInter().
            if (mState.c || !mState.e_3) {
                InterHelperLogger.debug("can't show SubsNoCreative: inters are paused");
                return;
            }
            ((i.a.a.h.a.c) advertiser).a(noCreative);
            // Stored after the advertiser call so the impression broadcast can notify it; a later
            // call replaces an earlier listener that has not been notified yet.
            this.noCreativeToInterCallback = listener;
        }
    }

    @Override
    public void showCachedInter(final i.a.d.h.b listener, @Nullable final Map<String, String> params) {
        boolean showCachedInter = showCachedInter();
        InterHelperLogger.debug("trigger showCachedInter, showCachedInter=%b", showCachedInter);

        // On success, mState.b() runs and a new i.a.b.p.i.k listener carrying the interval from
        // params joins the manager's listeners before listener.b(), one more for each successful
        // show; a refusal calls only listener.a().
        if (showCachedInter) {
            mState.b();
            mCachedInterManager.c.add(
                    new i.a.b.p.i.k(mState, getCustomInterval(params), mCachedInterManager));
            listener.b();
        } else {
            listener.a();
        }
    }

    /**
     * Checks run in this order, and the first failure is logged and returned: config, readiness,
     * interval or count permission via mState.d(), pause, premium.
     */
    private synchronized boolean showCachedInter() {

        if (!mState.c()) {
            InterHelperLogger.debug("can't show cached inter: disabled by config");
            return false;
        }

        if (!mCachedInterManager.a()) {
            InterHelperLogger.debug("can't show cached inter: not ready");
            return false;
        }

        if (!mState.d()) {
            InterHelperLogger.debug("can't show cached inter: isShowPermittedByIntervalOrCount is false");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (mState.c || !mState.e_3) {
            InterHelperLogger.debug("can't show cached inter: inters are paused");
            return false;
        }

        if (mState.b) {
            InterHelperLogger.debug("can't show cached inter: state is premium");
            return false;
        }

        // The show is posted to the main thread, so true means queued, not yet displayed.
        uiHandler.post(mCachedInterManager::c);
        return true;
    }

    /**
     * Returns true only when load() was called. It returns false when a cached inter is already
     * ready, when one is loading, when the manager's own config is disabled, or when any earlier
     * check fails.
     */
    public boolean loadInterToCache(Context context) {
        if (!mState.c()) {
            InterHelperLogger.debug("can't prepare interstitial because disabled by config");
            return false;
        }

        String adUnitId = mInterConfig.u();
        if (adUnitId == null) {
            InterHelperLogger.debug("can't prepare interstitial because adUnit not exists");
            return false;
        }

        if (mState.a_4) {
            InterHelperLogger.debug("can't prepare interstitial because it disabled for current session");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (mState.a()) {
            InterHelperLogger.debug("can't prepare interstitial because reached the maximum show times");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (mState.b) {
            InterHelperLogger.debug("can't prepare interstitial because state is premium");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (!mCachedInterManager.a()) {
            OptimizedInterstitial interstitial = mCachedInterManager.b;
            boolean isLoading = interstitial != null && interstitial.isLoading();
            InterHelperLogger.debug("[InterstitialManager] isLoading=%s", isLoading);
            if (!isLoading) {
                Context applicationContext = context.getApplicationContext();
                boolean enabled = mCachedInterManager.e_3.isEnabled();
                InterHelperLogger.debug("[InterstitialManager] isEnabled=%s", enabled);
                if (!enabled) {
                    InterHelperLogger.debug("[InterstitialManager] disabled by config");
                } else {
                    // Created once with the application context and the manager as its listener,
                    // then reused for later loads.
                    if (mCachedInterManager.b == null) {
                        mCachedInterManager.b = new OptimizedInterstitial(applicationContext, adUnitId);
                        mCachedInterManager.b.setInterstitialAdListener(mCachedInterManager);
                    }
                    if (!mCachedInterManager.b.isReady()) {
                        InterHelperLogger.debug("[InterstitialManager] load Interstitial");
                        mCachedInterManager.b.load();
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Adds your listener to be notified of triggered interstitial events
     */
    public void addCachedInterstitialListener(@NonNull MoPubInterstitial.InterstitialAdListener interstitialAdListener) {
        // Joins the same collection as the retry listener and the listeners added by
        // showCachedInter.
        mCachedInterManager.c.add(interstitialAdListener);
    }

    /**
     * Removes your listener
     */
    public void removeCachedInterstitialListener(@NonNull MoPubInterstitial.InterstitialAdListener interstitialAdListener) {
        mCachedInterManager.c.remove(interstitialAdListener);
    }
}
