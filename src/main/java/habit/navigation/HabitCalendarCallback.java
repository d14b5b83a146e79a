/*
 * One class serves three unrelated callback interfaces, and each method casts the shared target to
 * a different type. An instance therefore only works for the method whose cast matches its target.
 * The calendar callback forwards a selected day to HabitDetailsFragment. Method b registers a
 * listener on a connector, trying origin "clx" and then "crash". If that succeeds, it installs a
 * receiver and a logger into the target while holding the target's lock. Method e maps an input
 * value through one of two formulas built from the parameters held in target.
 */
package habit.navigation;

import Rc.q_2;

import android.util.Log;

import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;

import v0.r_2;

public final class HabitCalendarCallback implements com.prolificinteractive.materialcalendarview.o_2, Bd.a_2.a_3, v0.i_2 {
    public final Object target;

    public HabitCalendarCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
        HabitDetailsFragment.onCalendarDaySelected((HabitDetailsFragment) this.target, materialCalendarView, calendarDay);
    }

    // Registers Crashlytics as an analytics listener once the connector is available.
    @Override
    public void b(Bd.b_2 provider) {
        Uc.b_2 deps = (Uc.b_2) this.target;
        Vc.g_2 logger = Vc.g_2.a;
        logger.b("AnalyticsConnector now available.");
        Lc.a_2 connector = (Lc.a_2) provider.get();
        Wc.d_2 eventLogger = new Wc.d_2();
        eventLogger.a = connector;
        Uc.c_2 listener = new Uc.c_2();
        jb.b_2 handle = connector.c("clx", listener);
        // A null handle from the first origin leads to one retry with "crash". The update warning
        // is logged only if that retry returns a handle.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.c("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.b("Registered Firebase Analytics listener.");
            q_2 receiver = new q_2();
            Wc.c_2 blockingLogger = new Wc.c_2(eventLogger);
            // The copy of deps.c into the receiver and the writes to deps.a and deps.b happen
            // under one lock. Any block that also synchronizes on deps sees either none or all of
            // them.
            synchronized (deps) {
                // Each handler already in deps.c is passed to receiver.b before the receiver is
                // stored in deps.b and listener.c.
                for (Xc.a_2 handler : (ArrayList<Xc.a_2>) deps.c) {
                    receiver.b(handler);
                }
                listener.c = receiver;
                listener.b = blockingLogger;
                deps.b = receiver;
                deps.a = blockingLogger;
            }
            return;
        }
        // Reached only when both origins returned null.
        logger.d("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    // Piecewise inverse of a parametric transfer function.
    @Override
    public double e(double d) {
        r_2 params = (r_2) this.target;
        double b = params.b;
        double e = params.e;
        double d1 = params.d;
        // The threshold is params.e times params.d. At or above it, the input y is mapped by
        // inverting (b*x+c)^a+f; below it, by inverting d*x+g. Example with a=2, b=1, c=0, d=1,
        // e=0.5, f=0, g=0: input 4 is at least 0.5 and gives sqrt(4)=2, while input 0.25 gives
        // 0.25.
        if (d >= e * d1) {
            return (Math.pow(d - params.f, 1.0 / params.a) - params.c) / b;
        }
        return (d - params.g) / d1;
    }
}
