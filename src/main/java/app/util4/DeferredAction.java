/*
 * One Function0 type covering several deferred actions picked by actionId, with target cast to
 * whatever that action needs. Ids 0 and 1 build view-model parameters from a fragment, 2 opens
 * shared preferences, 3 flips a boolean state, and any other id runs target as a Function0.
 */
package app.util4;

import lang.Unit;

import state.compose.MutableBooleanState;

import android.app.Application;

import com.brivirel.productive.ui.screens.splash.SplashFragment;
import com.brivirel.productive.ui.screens.suggestions.SuggestionFragment;

import functions.Function0;

public final class DeferredAction implements Function0 {
    public final int actionId;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Object value = Unit.INSTANCE;
        // A target whose type does not match its id fails with ClassCastException only when invoke
        // runs, not at construction.
        switch (this.actionId) {
            case 0:
                return SplashFragment.createViewModelParams((SplashFragment) this.target);
            case 1:
                return SuggestionFragment.viewModelParameters((SuggestionFragment) this.target);
            case 2:
                // Mode 0 is Context.MODE_PRIVATE, so the "platforms-prefs" file is private to the
                // application.
                return ((Application) this.target).getSharedPreferences("platforms-prefs", 0);
            case 3:
                MutableBooleanState mutableBooleanState = (MutableBooleanState) this.target;
                // This reads, negates and writes the state; true becomes false, and the call
                // returns Unit.
                mutableBooleanState.setValue(!((Boolean) mutableBooleanState.getValue()).booleanValue());
                return value;
            default:
                // Reached for any id outside 0–3; the inner result is discarded and Unit is
                // returned.
                Function0 function0 = (Function0) this.target;
                function0.invoke();
                return value;
        }
    }
}
