/*
 * Resets a segment picker when invoked. It clears the selected segment to null first and then
 * collapses the expanded flag to false.
 */
package brimedex.experiments;

import core.Unit;

import functions.Function0;

import state.compose.SettingsMutableState;

public final class ClearStateAction implements Function0 {
    public final SettingsMutableState $expandedFlag$delegate;
    public final SettingsMutableState $segmentState$delegate;

    /**
     * The two states are held by reference, so every reader of those state objects sees the reset.
     */
    public ClearStateAction(SettingsMutableState mutableState, SettingsMutableState mutableState2) {
        this.$segmentState$delegate = mutableState;
        this.$expandedFlag$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        this.$segmentState$delegate.setValue(null);
        this.$expandedFlag$delegate.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
