/*
 * Selects the captured segment in a picker and then collapses it.
 */
package brimedex.experiments;

import core.Unit;

import functions.Function0;

import segments.SegmentModel;

import state.compose.SettingsMutableState;

public final class SelectSegmentAction implements Function0 {
    public final SettingsMutableState $expandedFlag$delegate;
    public final SegmentModel.Segment $segment;
    public final SettingsMutableState $segmentState$delegate;

    public SelectSegmentAction(SettingsMutableState mutableState, SegmentModel.Segment segment, SettingsMutableState mutableState2) {
        this.$segmentState$delegate = mutableState;
        this.$segment = segment;
        this.$expandedFlag$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Stores this segment as the current selection before closing the expanded flag, so
        // readers see the new segment with the picker collapsed.
        this.$segmentState$delegate.setValue(this.$segment);
        this.$expandedFlag$delegate.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
