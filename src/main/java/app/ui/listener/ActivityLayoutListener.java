/*
 * Tracks activities in a static map keyed by their hashCode, giving each one a listener that
 * follows global layout events on the activity's root view. Attacher.attach creates or reuses the
 * entry, registers it with the root view's ViewTreeObserver once, and runs a first check right
 * away; Attacher.detach removes the entry and unregisters it. The first attach and every later
 * layout pass go through dispatchLayoutCheck, which runs a LayoutRunnable on the main thread.
 * CrashGuard is asked before each step, for the class and for each listener, and any Throwable is
 * reported to it instead of propagating.
 */
package app.ui.listener;

import layout.LayoutRunnable;
import views.ViewFinder;
import crash.CrashGuard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Keys are Integer hash codes of activities, so an activity whose hashCode matches an existing
     * key reuses that listener instead of getting a new one.
     */
    public static final HashMap activityWatchers = new HashMap();
    /**
     * Held weakly so that the map entry does not on its own keep the activity reachable.
     */
    public final WeakReference<Activity> activityRef;
    public final Handler handler;
    /**
     * Set while the listener is registered with a ViewTreeObserver; getAndSet on it makes attach
     * and detach act only on a real state change.
     */
    public final AtomicBoolean attached = new AtomicBoolean(false);

    public static final class Attacher {

        /**
         * Entry point when an activity should be watched; safe to call repeatedly, since only the
         * first call after a detach registers the listener.
         */
        public static void attach(Activity activity) {
            int hashCode = activity.hashCode();
            HashMap hashMap = ActivityLayoutListener.activityWatchers;
            boolean isDisabled = CrashGuard.isDisabled(ActivityLayoutListener.class);
            HashMap hashMap2 = null;
            if (!isDisabled) {
                try {
                    hashMap2 = ActivityLayoutListener.activityWatchers;
                } catch (Throwable th) {
                    CrashGuard.report(ActivityLayoutListener.class, th);
                }
            }
            // While the class is disabled the map is withheld, and the activity is not tracked.
            if (hashMap2 == null) {
                return;
            }
            Integer valueOf = Integer.valueOf(hashCode);
            Object obj = hashMap2.get(valueOf);
            if (obj == null) {
                // A new listener is stored before any CrashGuard or view checks, so a later early
                // return still leaves it in the map.
                obj = new ActivityLayoutListener(activity);
                hashMap2.put(valueOf, obj);
            }
            ActivityLayoutListener activityLayoutListener = (ActivityLayoutListener) obj;
            if (CrashGuard.isDisabled(ActivityLayoutListener.class)) {
                return;
            }
            try {
                if (CrashGuard.isDisabled(activityLayoutListener)) {
                    return;
                }
                try {
                    // getAndSet returns the previous value, so a second attach sees true and
                    // returns without adding the listener twice.
                    if (activityLayoutListener.attached.getAndSet(true)) {
                        return;
                    }
                    int i = ViewFinder.base;
                    View findRootView = ViewFinder.findRootView(activityLayoutListener.activityRef.get());
                    if (findRootView == null) {
                        return;
                    }
                    ViewTreeObserver viewTreeObserver = findRootView.getViewTreeObserver();
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException on
                    // add, so registration is skipped for it.
                    if (!viewTreeObserver.isAlive()) {
                        return;
                    } else {
                        viewTreeObserver.addOnGlobalLayoutListener(activityLayoutListener);
                        // Runs one check now, so the activity is handled without waiting for the
                        // next layout pass.
                        activityLayoutListener.dispatchLayoutCheck();
                    }
                } catch (Throwable th2) {
                    CrashGuard.report(activityLayoutListener, th2);
                }
            } catch (Throwable th3) {
                CrashGuard.report(ActivityLayoutListener.class, th3);
            }
        }

        /**
         * Counterpart of attach; an activity that was never attached finds no entry and returns
         * with no effect.
         */
        public static void detach(Activity activity) {
            int hashCode = activity.hashCode();
            HashMap hashMap = ActivityLayoutListener.activityWatchers;
            boolean isDisabled = CrashGuard.isDisabled(ActivityLayoutListener.class);
            HashMap hashMap2 = null;
            if (!isDisabled) {
                try {
                    hashMap2 = ActivityLayoutListener.activityWatchers;
                } catch (Throwable th) {
                    CrashGuard.report(ActivityLayoutListener.class, th);
                }
            }
            // While the class is disabled the map is withheld, and nothing is removed.
            if (hashMap2 == null) {
                return;
            }
            // The entry is removed before the remaining checks, so it leaves the map even if
            // unregistering is skipped below.
            ActivityLayoutListener activityLayoutListener = (ActivityLayoutListener) hashMap2.remove(Integer.valueOf(hashCode));
            if (activityLayoutListener == null || CrashGuard.isDisabled(ActivityLayoutListener.class)) {
                return;
            }
            try {
                if (CrashGuard.isDisabled(activityLayoutListener)) {
                    return;
                }
                try {
                    // Only a listener that was marked attached is unregistered, and the flag is
                    // cleared so a later attach can register again.
                    if (activityLayoutListener.attached.getAndSet(false)) {
                        int i = ViewFinder.base;
                        View findRootView = ViewFinder.findRootView(activityLayoutListener.activityRef.get());
                        if (findRootView == null) {
                            return;
                        }
                        ViewTreeObserver viewTreeObserver = findRootView.getViewTreeObserver();
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnGlobalLayoutListener(activityLayoutListener);
                        }
                    }
                } catch (Throwable th2) {
                    CrashGuard.report(activityLayoutListener, th2);
                }
            } catch (Throwable th3) {
                CrashGuard.report(ActivityLayoutListener.class, th3);
            }
        }
    }

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // Bound to the main looper so that work posted from any thread runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates a LayoutRunnable with this listener and 1, and runs it on the main thread; failures
     * are reported to CrashGuard rather than thrown.
     */
    public final void dispatchLayoutCheck() {
        if (CrashGuard.isDisabled(this)) {
            return;
        }
        try {
            LayoutRunnable layoutRunnable = new LayoutRunnable(this, 1);
            // Run right away on the main thread, otherwise post to it
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                layoutRunnable.run();
            } else {
                this.handler.post(layoutRunnable);
            }
        } catch (Throwable th) {
            CrashGuard.report(this, th);
        }
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (CrashGuard.isDisabled(this)) {
            return;
        }
        try {
            // Every global layout pass of the root view re-runs the check.
            dispatchLayoutCheck();
        } catch (Throwable th) {
            CrashGuard.report(this, th);
        }
    }
}
