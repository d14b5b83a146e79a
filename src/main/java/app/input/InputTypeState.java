/*
 * Holds the current input type in a snapshot MutableState wrapping an InputSourceType, and reads
 * it back as an int.
 */
package app.input;

import state.compose.MutableState;
import state.compose.SnapshotValueState;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.m_2;

public final class InputTypeState implements InputTypeProvider {
    public final MutableState state;

    public InputTypeState(int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Boxes the int in InputSourceType so the state stores an immutable value.
        this.state = m_2.e(new InputSourceType(i));
    }

    @Override
    public final int getInputType() {
        return ((InputSourceType) ((SnapshotValueState) this.state).getValue()).type;
    }
}
