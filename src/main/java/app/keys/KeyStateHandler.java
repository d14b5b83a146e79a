/*
 * Compose key-input node that reports two boolean states, isEnabled and isActive.
 */
package app.keys;

import androidx.compose.ui.input.key.KeyInputModifierNode;

public interface KeyStateHandler extends KeyInputModifierNode {

    public boolean isEnabled();

    public boolean isActive();

}
