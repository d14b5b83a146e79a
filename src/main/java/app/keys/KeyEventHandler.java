/*
 * Compose key-input node with onKeyDown and onKeyUp callbacks, each taking a KeyEvent.
 */
package app.keys;

import androidx.compose.ui.input.key.KeyInputModifierNode;

import android.view.KeyEvent;

public interface KeyEventHandler extends KeyInputModifierNode {

    public boolean onKeyDown(KeyEvent event);

    public boolean onKeyUp(KeyEvent event);
}
