/*
 * Modifier node that handles hover icons only for pointer types 3 and 4. getStylusIcon returns a
 * fixed key string, and displayIcon looks up the pointer icon service composition local and passes
 * it the stylus icon.
 */
package input.pointer;

import app.ui.CompositionLocalKeys;

import node.LocalAccess;
import node.ModifierNodeRef;

public final class StylusHoverIconModifier extends ComposeNodeFactory {
    public final String iconKey;

    public StylusHoverIconModifier(PrivacySettingsState2 privacySettingsState2, ModifierNodeRef modifierNodeRef) {
        super(privacySettingsState2, modifierNodeRef);
        this.iconKey = "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }

    @Override
    public final Object getStylusIcon() {
        return this.iconKey;
    }

    @Override
    public final void displayIcon(HoverIcon hoverIcon) {
        DropDownListView dropDownListView = (DropDownListView) LocalAccess.currentValueOf(this, CompositionLocalKeys.POINTER_ICON_SERVICE);
        // When no service is provided, the call does nothing.
        if (dropDownListView != null) {
            dropDownListView.setStylusIcon(hoverIcon);
        }
    }

    @Override
    public final boolean isRelevantPointerType(int pointerType) {
        return pointerType == 3 || pointerType == 4;
    }
}
