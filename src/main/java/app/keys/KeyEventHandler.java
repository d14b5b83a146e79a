package app.keys;

import L0.j_2;

import android.view.KeyEvent;

/**
 * Presses and releases arrive as separate calls, each returning a boolean.
 */
public interface KeyEventHandler extends j_2 {

    public boolean onKeyDown(KeyEvent event);

    public boolean onKeyUp(KeyEvent event);
}
