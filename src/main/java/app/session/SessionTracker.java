/*
 * Drives a foreground session state machine from the app's activity lifecycle callbacks; by
 * updateSession's log lines its codes are 101 started, 200 may stop, 201 merged and 202 stopped. A
 * resume requests 101, the stop of the last started activity requests 200, and delayed handler
 * message 123 turns 200 into 202. changeState saves each stored state through a coroutine, and
 * updateSession starts or stops the session service and publishes the state on stateSubject. init
 * must run before any state change, as it sets the power, keyguard and logger fields those paths
 * use.
 */
package app.session;

import app.session2.SaveSessionTask;
import app.session2.SessionEventLogger;

import handler.MainHandlerHolder;

import collection.OrderedMap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import timber.log.Timber;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import com.brivirel.android.sessiontracker.SessionService;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class SessionTracker implements Handler.Callback, Application.ActivityLifecycleCallbacks {
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully constructed tracker.
     */
    public static volatile SessionTracker instance;
    /**
     * Keyed by Activity.hashCode in insertion order; getTopActivity walks it from the newest entry
     * back. The weak references do not keep the activities alive.
     */
    public final OrderedMap<Integer, WeakReference<Activity>> activityRefs;
    /**
     * Carries (activity state code, activity) pairs; notifyActivityState lists the codes.
     */
    public final PublishSubject<Pair<Integer, Activity>> activitySubject;
    public WeakReference<Context> contextRef;
    /**
     * Session code 101, 200, 201 or 202, changed only inside changeState's synchronized block.
     */
    public int sessionState;
    public Disposable screenStateDisposable;
    /**
     * Deferred, so each subscribe makes a new ReceiverDisposable and registers its own receiver;
     * null until init runs.
     */
    public Observable<Intent> screenObservableFactory;
    public KeyguardManager keyguardManager;
    public PowerManager powerManager;
    public SessionEventLogger eventLogger;
    /**
     * Its handler holds the 700 ms delayed service start posted for state 101, which entering 202
     * cancels.
     */
    public final MainHandlerHolder sessionDelayer = new MainHandlerHolder();
    /**
     * Main-looper handler that calls back into handleMessage; it carries message 123 (stop, 2000
     * ms after entering 200) and 223 (screen subscription disposal).
     */
    public final Handler handler;
    public final PublishSubject<Integer> stateSubject;
    public int resumedCount;
    /**
     * Started minus stopped activities, clamped at zero; reaching zero outside a configuration
     * change requests state 200.
     */
    public int startedCount;
    public boolean stateFlag;
    /**
     * Set on entering 101 and cleared on entering 202; a request for 200, and the 200 to 101
     * merge, only go through while it is set.
     */
    public boolean pendingResume;
    /**
     * Last pair emitted on activitySubject; stays null until something observes the subject.
     */
    public Pair<Integer, Activity> lastActivityEvent;

    public SessionTracker() {
        PublishSubject<Pair<Integer, Activity>> asSubject = PublishSubject.create();
        this.activitySubject = asSubject;
        this.lastActivityEvent = null;
        PublishSubject<Integer> stateSubjectInstance = PublishSubject.create();
        this.stateSubject = stateSubjectInstance;
        // A new tracker starts as stopped, so the first unlocked resume moves it to 101.
        this.sessionState = 202;
        this.pendingResume = false;
        Handler handler = new Handler(Looper.getMainLooper(), this);
        this.handler = handler;
        // An empty reference rather than null, so init's get() check works and reads as not yet
        // initialised.
        this.contextRef = new WeakReference<>(null);
        OrderedMap<Integer, WeakReference<Activity>> result = new OrderedMap<>();
        this.activityRefs = result;
    }

    /**
     * The unsynchronised check skips the lock once the instance exists; the second check inside
     * the lock stops two threads from each building one.
     */
    public static SessionTracker getInstance() {
        Class<SessionTracker> cls = SessionTracker.class;
        if (instance == null) {
            synchronized (cls) {
                if (instance == null) {
                    SessionTracker localSessionTracker = new SessionTracker();
                    instance = localSessionTracker;
                }
            }
        }
        return instance;
    }

    public final Activity getTopActivity() {
        OrderedMap<Integer, WeakReference<Activity>> orderedActivityMap = activityRefs;
        // With no entries lastIndex is -1, the loop does not run and null is returned.
        int lastIndex = orderedActivityMap.values.size() - 1;
        int index = lastIndex;

        while (index >= 0) {
            Object key = orderedActivityMap.keys.get(index);
            Activity resolvedActivity = orderedActivityMap.values.get(key).get();
            // Collected activities are skipped, so the most recently added live one wins; keys [A,
            // B] with B collected returns A.
            if (resolvedActivity != null) {
                return resolvedActivity;
            }
            --index;
        }

        return null;
    }

    public final boolean isScreenUnlocked() {
        // Both managers are set in init, so this needs init to have run.
        boolean isInteractive = powerManager.isInteractive();
        if (Log.isLoggable("SessionTracker", 3)) {
            String isInteractiveStr = "[Screen] Is interactive: " + isInteractive;
            Log.d("SessionTracker", isInteractiveStr);
        }
        boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
        if (Log.isLoggable("SessionTracker", 3)) {
            String isLockedStr = "[Screen] Is locked: " + isLocked;
            Log.d("SessionTracker", isLockedStr);
        }
        // Unlocked means interactive and not in keyguard restricted input mode; a lit screen still
        // showing the lock screen gives false.
        return isInteractive && !isLocked;
    }

    public final void updateSession() {
        // Same lock as changeState, which calls this while already holding it.
        synchronized (this) {
            // Starting and stopping the session service only happens when INFO logging is enabled for the tag.
            if (Log.isLoggable("SessionTracker", 4)) {
                // Level 4 is INFO. Only 202 and 101 have side effects; 200 and 201 only log.
                switch (sessionState) {
                    case 200:
                        String may_stop = "[Session] may_stop";
                        Log.i("SessionTracker", may_stop);
                        break;
                    case 201:
                        String merged = "[Session] merged";
                        Log.i("SessionTracker", merged);
                        break;
                    case 202:
                        String stopped = "[Session] stopped";
                        Log.i("SessionTracker", stopped);
                        MainHandlerHolder mainHandlerHolder = sessionDelayer;
                        try {
                            // Cancels a start still waiting out its 700 ms, so a quick 101 then
                            // 202 does not start the service after it was stopped.
                            mainHandlerHolder.handler.removeCallbacksAndMessages(null);
                            Context context = contextRef.get();
                            int serviceValue = SessionService.a;
                            if (context != null) {
                                try {
                                    Intent intent = new Intent(context, SessionService.class);
                                    // Failures are logged at ERROR (level 6) and not rethrown.
                                    context.stopService(intent);
                                } catch (Exception exception) {
                                    if (Log.isLoggable("SessionTracker", 6)) {
                                        Log.e("SessionTracker", "Unable to stop session service", exception);
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            Timber.e(exception, "Unable to stop service");
                        }
                        break;
                    default:
                        break;
                    case 101:
                        MainHandlerHolder startDelayer = sessionDelayer;
                        try {
                            // The start runs 700 ms later on the delayer's handler, where entering
                            // 202 first removes it.
                            startDelayer.handler.postDelayed(this::startSessionService, 700L);
                        } catch (Exception exception) {
                            Timber.e(exception, "Unable to start service");
                        }

                        String started = "[Session] started";
                        Log.i("SessionTracker", started);
                }
            }

            // Publishes the current code on every call, whatever the logging level, including the
            // transient 201 of a merge.
            stateSubject.onNext(sessionState);
        }
    }

    public final void notifyActivityState(Activity activity, int state) {
        if (Log.isLoggable("SessionTracker", 4)) {
            String simpleName = activity.getClass().getSimpleName();
            // Activity codes: 100 created, 101 started, 102 resumed, 200 paused, 201 stopped, 202
            // destroyed. They use the same numbers as the session codes but form a separate set.
            switch (state) {
                case 100:
                    String created = "[ActivityState] Created : " + simpleName;
                    Log.i("SessionTracker", created);
                    break;
                case 101:
                    String str = "[ActivityState] Started : " + simpleName;
                    Log.i("SessionTracker", str);
                    break;
                case 102:
                    String resumed = "[ActivityState] Resumed : " + simpleName;
                    Log.i("SessionTracker", resumed);
                    break;
                default:
                    switch (state) {
                        case 200:
                            String paused = "[ActivityState] Paused : " + simpleName;
                            Log.i("SessionTracker", paused);
                            break;
                        case 201:
                            String stopped = "[ActivityState] Stopped : " + simpleName;
                            Log.i("SessionTracker", stopped);
                            break;
                        case 202:
                            String destroyed = "[ActivityState] Destroyed : " + simpleName;
                            Log.i("SessionTracker", destroyed);
                    }
            }
        }

        PublishSubject<Pair<Integer, Activity>> subject = activitySubject;
        // Emits only while the subject has observers. Otherwise lastActivityEvent is not
        // updated either.
        if (subject.hasObservers()) {
            Pair<Integer, Activity> event = new Pair<>(state, activity);
            lastActivityEvent = event;
            subject.onNext(event);
        }
    }

    public final void changeState(int newState) {
        synchronized (this) {
            // Requests for the current state are ignored. Trace: from 202 an unlocked resume gives
            // 101; stopping the last activity gives 200 and queues 123; a resume within 2000 ms
            // merges back to 101; otherwise 123 gives 202.
            if (sessionState != newState) {
                if (newState == 101) {
                    // A start is refused while the screen is off or locked, so a resume under the
                    // lock screen leaves the state unchanged.
                    boolean unlocked = isScreenUnlocked();
                    if (!unlocked) {
                        return;
                    }
                }

                if (newState == 200) {
                    boolean localStateFlag = pendingResume;
                    // Refused unless a start has happened since the last stop.
                    if (!localStateFlag) {
                        return;
                    }
                }

                switch (sessionState) {
                    case 101:
                        // Going from started straight to stopped first passes through 200, so
                        // updateSession reports may_stop before the stop.
                        if (newState == 202) {
                            sessionState = 200;
                            updateSession();
                        }
                        break;
                    case 200:
                        // Resumed within the stop delay: the queued 123 is cancelled and 201 is
                        // reported. The state then returns to 101 without a save or a second
                        // updateSession, so no new service start is posted.
                        if ((newState == 101) && pendingResume) {
                            handler.removeMessages(123);
                            sessionState = 201;
                            updateSession();
                            sessionState = 101;
                            return;
                        }
                        break;
                    case 202:
                        if (newState == 200) {
                            return;
                        }
                        break;
                }

                sessionState = newState;
                SessionEventLogger logger = eventLogger;
                Date date = new Date();
                int state = sessionState;
                // The save runs on the logger's IO dispatcher in GlobalScope, so changeState
                // returns before it finishes; the date is taken at the change.
                SaveSessionTask saveTask = new SaveSessionTask(logger, date, state, null);
                BuildersKt.launch(GlobalScope.INSTANCE, logger.ioDispatcher, CoroutineStart.DEFAULT, saveTask);
                switch (sessionState) {
                    case 101:
                        pendingResume = true;
                        break;
                    case 200:
                        Handler stopHandler = handler;
                        stopHandler.removeMessages(123);
                        byte stopMessage = 123;
                        // Replaces any earlier stop message, so the 2000 ms count from the latest
                        // 200; then falls through into 201's break.
                        stopHandler.sendEmptyMessageDelayed(stopMessage, 2000L);
                    case 201:
                        break;
                    case 202:
                        pendingResume = false;
                    default:
                        break;
                }

                // For 101 this posts the delayed service start; for 202 it stops the service.
                updateSession();
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int what = msg.what;
        // 123: delayed session stop, 223: delayed disposal of the screen state observable
        switch (what) {
            case 123:
                // Goes through changeState, so the 200 to 202 step is saved and the service
                // stopped.
                changeState(202);
                break;
            case 223:
                if (Log.isLoggable("SessionTracker", 3)) {
                    Log.d("SessionTracker", "Dispose screen state observable");
                }

                Disposable disposable = screenStateDisposable;
                if (disposable != null) {
                    // Disposing unregisters the screen broadcast receiver; nulling the field lets
                    // the next first activity subscribe again.
                    disposable.dispose();
                    screenStateDisposable = null;
                }
        }

        // Returning false lets the Handler's own handleMessage also receive the message.
        return false;
    }

    /**
     * Takes the application context, its power and keyguard services, the screen on/off broadcasts
     * and the session event logger. Runs once: at the app's start (DefaultApp), or on the first
     * created activity.
     */
    public final synchronized void init(Application application) {
        // A set context means init already ran; the method is synchronized, so two first calls
        // cannot both set up.
        if (contextRef.get() != null) {
            return;
        }
        contextRef = new WeakReference<>(application.getApplicationContext());
        powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        keyguardManager = (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Nothing is registered yet; registration happens when onActivityCreated subscribes.
        screenObservableFactory = Observable.defer(new ReceiverCallable(application, filter));
        // The logger is given the private preferences file session_stats.
        eventLogger = new SessionEventLogger(application.getSharedPreferences("session_stats", Context.MODE_PRIVATE));
    }

    /**
     * The number of sessions started so far, as the event logger counts them: 1 in the first.
     */
    public final int sessionCount() {
        // eventLogger is set only by init, so this needs init to have run.
        return eventLogger.sessionCount();
    }

    /**
     * Starts the session service while the tracked context is still alive.
     */
    private void startSessionService() {
        Context context = contextRef.get();
        // If the reference has been cleared, no service is started.
        if (context != null) {
            try {
                context.startService(new Intent(context, SessionService.class));
            } catch (Exception e) {
                if (Log.isLoggable("SessionTracker", 6)) {
                    Log.e("SessionTracker", "Unable to start session service", e);
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every creation calls init; after the first, it returns at once.
        init(activity.getApplication());
        Integer activityHash = activity.hashCode();

        OrderedMap<Integer, WeakReference<Activity>> activityMap = activityRefs;
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // The hash code is the key, so onActivityDestroyed removes the same entry by recomputing
        // it.
        activityMap.put(activityHash, reference);

        // The first tracked activity cancels a pending 223 disposal; a subscription that still
        // exists is kept, not doubled.
        if (activityMap.values.size() == 1) {
            handler.removeMessages(223);

            Disposable disposable = screenStateDisposable;
            if (disposable == null) {
                if (Log.isLoggable("SessionTracker", 3)) {
                    Log.d("SessionTracker", "Instantiate screen state observable");
                }

                Observable<Intent> observableFactory = screenObservableFactory;

                // Subscribing registers a receiver for screen on, screen off and user present, and
                // its Disposable unregisters it. No consumer is given, so the intents are not used
                // here.
                Disposable observer = observableFactory.subscribe();

                screenStateDisposable = observer;
            }
        }

        notifyActivityState(activity, 100);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped.
        startedCount += 1;

        StartType startType;
        if (activityRefs.values.size() == 1) {
            Pair<Integer, Activity> lastEvent = lastActivityEvent;
            if (lastEvent != null && lastEvent.first.intValue() != 100) {
                startType = StartType.COLD;
            } else {
                startType = StartType.COLD;
            }
            Intent intent = activity.getIntent();
            if (intent != null && intent.getData() != null) {
                intent.getData().toString();
            }

            if (intent != null) {
                intent.getExtras();
            }
        } else if (sessionState == 202) {
            Intent intent = activity.getIntent();
            startType = StartType.COLD;
            if (intent != null && intent.getData() != null) {
                intent.getData().toString();
            }

            if (intent != null) {
                intent.getExtras();
            }
        }

        notifyActivityState(activity, 101);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        resumedCount += 1;
        Integer activityHash = activity.hashCode();
        WeakReference<Activity> reference = activityRefs.values.get(activityHash);

        // Every resume asks for 101; changeState drops it when already started or when the screen
        // is not unlocked.
        changeState(101);
        notifyActivityState(activity, 102);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        resumedCount -= 1;
        // Clamped so an unmatched pause cannot drive the count negative.
        if (resumedCount < 0) {
            resumedCount = 0;
        }

        notifyActivityState(activity, 200);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedCount -= 1;
        if (startedCount < 0) {
            startedCount = 0;
        }

        boolean changingConfigurations = activity.isChangingConfigurations();
        // Example: A starts B, so the count goes 1, 2, then 1 when A stops, and nothing changes;
        // only when the last started activity stops does it reach 0 and request 200. A
        // configuration change such as rotation is skipped.
        if (startedCount == 0 && !changingConfigurations) {
            changeState(200);
        }

        notifyActivityState(activity, 201);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        OrderedMap<Integer, WeakReference<Activity>> activityMap = activityRefs;
        // Removed by the same hashCode key used at creation.
        activityMap.remove(activity.hashCode());
        // With no tracked activity left, the screen state observable is disposed a little later
        // (223), unless a new activity is created first.
        if (activityMap.values.isEmpty()) {
            handler.sendEmptyMessageDelayed(223, 2000L);
        }

        notifyActivityState(activity, 202);
    }

    public enum StartType {
        COLD,
        HOT
    }
}
