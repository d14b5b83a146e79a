package app.overlay.listeners;

import android.view.View;

import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment;
import com.dormevan.brimedex.ui.overlay.view.InvisibleOverlayView;
import com.dormevan.brimedex.ui.overlay.view.OverlayBehavior;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * kind picks the handler: 0 expects an overlay behavior target, any other value a habit
     * customization fragment; a mismatch throws ClassCastException.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object config = this.target;
        switch (this.kind) {
            case 0:
                int i = InvisibleOverlayView.marker;
                ((OverlayBehavior.OverlayTouchListener) ((OverlayBehavior) config)).onClick.invoke();
                return;
            default:
                HabitCustomizationFragment.handleClick((HabitCustomizationFragment) config, view);
                return;
        }
    }
}
