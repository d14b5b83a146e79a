/*
 * A no-argument callback whose work is chosen by kind when it is invoked, casting the stored
 * target to the type that branch expects.
 */
package app.evdaro;

import android.content.Context;

import colors.ColorBlender;

import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import state.compose.MutableBooleanState;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind 0 builds a data store from a Context under a fixed name, kind 1 asks the fragment
        // for its view model parameters, and any other value sets a boolean state to false and
        // returns Unit; a target of the wrong type for its kind throws ClassCastException here.
        return switch (kind) {
            case 0 ->
                    ColorBlender.createDataStore((Context) target, "secret-menu-floating-button");
            case 1 ->
                    ChallengeCompletionAwardFragment.provideViewModelParameters((ChallengeCompletionAwardFragment) target);
            default -> {
                ((MutableBooleanState) target).setValue(false);
                yield Unit.INSTANCE;
            }
        };
    }
}
