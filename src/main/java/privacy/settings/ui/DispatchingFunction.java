/*
 * Lets one Function1 class carry several callbacks. The constructor stores a target object and a
 * classId, and invoke switches on classId to pick the handler to run against that target. The case
 * shown ignores the invoke argument, and an unmatched classId throws IllegalArgumentException.
 */
package privacy.settings.ui;

import com.brivirel.productive.ui.screens.main.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.toptas.fancyshowcase.FancyShowCaseView;

/**
 * Shared single-argument callback; {@code classId} selects which handler runs against {@code target}.
 */
public final class DispatchingFunction implements Function1 {
    public final int classId;
    public final Object target;

    @Override
    public final Object invoke(Object p1) {
        switch (this.classId) {
            case 4:
                MainActivity mainActivity = (MainActivity) this.target;
                // Drawer lock mode 0 is DrawerLayout's unlocked mode, so the drawer can be opened
                // again.
                mainActivity.getBinding().drawerLayout.setDrawerLockMode(0);
                FancyShowCaseView showcaseView = mainActivity.showcaseView;
                // The showcase view can be null, so hide runs only when one exists.
                if (showcaseView != null) {
                    showcaseView.hide();
                }
                return Unit.INSTANCE;
            // The other classIds stand in DispatchingFunctionOtherParts (other parts, left out).
            default:
                throw new IllegalArgumentException("classId " + this.classId + ": in DispatchingFunctionOtherParts.java");
        }
    }

    public DispatchingFunction(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
