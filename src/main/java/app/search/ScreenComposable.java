/*
 * Wraps SettingsScreenKt.SettingsScreen as a Function2, so a caller can hand over the stored
 * suspend wrapper and flow later with only a Composer.
 */
package app.search;

import lang.Unit;

import functions.Function2;

import app.oracle.settings.SuspendWrapper;

import bits.BitMaskUtils;

import flow.Flow2;

import androidx.compose.runtime.Composer;

public final class ScreenComposable implements Function2 {
    public final SuspendWrapper suspendWrapper;
    public final Flow2 flow;

    public ScreenComposable(SuspendWrapper suspendWrapper, Flow2 flow2, int i) {
        this.suspendWrapper = suspendWrapper;
        this.flow = flow2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored, and the changed-bits value is always computed from 1
        // rather than taken from the caller.
        SettingsScreenKt.SettingsScreen(this.suspendWrapper, this.flow, (Composer) obj, BitMaskUtils.changedBits(1));
        return Unit.INSTANCE;
    }
}
