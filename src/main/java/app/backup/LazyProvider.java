/*
 * Implements a no-argument function whose result is chosen by the integer kind fixed at
 * construction. invoke switches on kind and casts source to the type that branch needs, so the two
 * constructor arguments must be paired to match. The branches build a backup file path, open an
 * in-memory store, format a message, finish an activity, or hand off to fragment helpers.
 */
package app.backup;

import Af.I_2;
import Af.l_2;

import Gh.f_2;

import Ih.c0_2;

import android.content.Context;

import com.brivirel.productive.ui.screens.habit_details.DeleteHabitFragment;
import com.brivirel.productive.ui.screens.new_habit.HabitUnitsGoalFragment;
import com.dormevan.brimedex.ui.mainscreen.BrimeDexCustomFragment;

import java.io.File;

public final class LazyProvider implements Pf.a_2 {
    public final Object source;
    public final int kind;

    public LazyProvider(Object o, int i) {
        this.kind = i;
        this.source = o;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a Context, 4 a Throwable and 5 a BrimeDexCustomFragment. Any kind outside
        // 0 to 5 falls to the default branch, which expects a HabitUnitsGoalFragment. A source of
        // the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return new File(((Context) this.source).getFilesDir(), "internal_backup_persistent_ids.pb");
            case 1:
                c0_2 holder = (c0_2) this.source;
                return Gd.a_2.e(holder, (f_2[]) ((l_2) holder.j).getValue());
            case 2:
                return ((I2.a_2.a_3) this.source).a(":memory:");
            case 3:
                return DeleteHabitFragment.getViewModelParameters((DeleteHabitFragment) this.source);
            case 4:
                return "Failed to fetch settings: " + (Throwable) this.source;
            case 5:
                ((BrimeDexCustomFragment) this.source).requireActivity().finish();
                return I_2.a;
            default:
                return HabitUnitsGoalFragment.parentStoreOwner((HabitUnitsGoalFragment) this.source);
        }
    }
}
