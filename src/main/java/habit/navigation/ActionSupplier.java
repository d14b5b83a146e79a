/*
 * Pairs a target object with an integer code so that a single no-argument invoke() can run one of
 * five actions. The code chosen at construction decides both which action runs and which class the
 * target is cast to. Cases 0, 2 and 3 return whatever the fragment's static helper returns. Case 1
 * returns Af.I_2.a. Every other code returns null after the session-service branch.
 */
package habit.navigation;

import Af.I_2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.r0_2;

import app.session.SessionTracker;

import com.brivirel.android.sessiontracker.SessionService;
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment;
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment;
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitRemindersFragment;
import com.dormevan.brimedex.ui.mainscreen.BrimeDexFragment;

public final class ActionSupplier implements Pf.a_2 {
    /**
     * Values 0 to 3 have their own cases. Any other value, such as 4 or -1, falls through to the
     * session-service branch.
     */
    public final int type;
    /**
     * Must be an instance of the class the selected branch casts to, or invoke() throws
     * ClassCastException.
     */
    public final Object target;

    public ActionSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                return HabitDetailsFragment.createParameters((HabitDetailsFragment) obj);
            case 1:
                // The result of the call chain is dropped, and this case returns Af.I_2.a instead.
                BrimeDexFragment.onCreateView$lambda$1((r0_2) obj).e
                        .i(com.dormevan.brimedex.ui.mainscreen.b_2.b_3.a);
                return I_2.a;
            case 2:
                return HabitEditorFragment.setupListenersAction((HabitEditorFragment) obj);
            case 3:
                return HabitRemindersFragment.createParameters((HabitRemindersFragment) obj);
            default: {
                // Starts the session service while the tracked context is still alive.
                Context context = ((SessionTracker) obj).contextRef.get();
                // If contextRef yields null, no service is started, but the branch still returns
                // null.
                if (context != null) {
                    try {
                        context.startService(new Intent(context, SessionService.class));
                    } catch (Exception e) {
                        // Any exception from startService is swallowed. It is logged only when the
                        // SessionTracker tag is loggable at level 6, which is Log.ERROR.
                        if (Log.isLoggable("SessionTracker", 6)) {
                            Log.e("SessionTracker", "Unable to start session service", e);
                        }
                    }
                }
                return null;
            }
        }
    }
}
