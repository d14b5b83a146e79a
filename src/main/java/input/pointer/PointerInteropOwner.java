/*
 * Owner that supplies a ColumnLayout.PointerFilter as its interop pointer handler.
 */
package input.pointer;

public interface PointerInteropOwner extends androidx.compose.ui.d_2.b_2 {
    ColumnLayout.PointerFilter getInteropHandler();
}
