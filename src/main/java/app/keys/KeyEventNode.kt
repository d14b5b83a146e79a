/*
 * Forwards native key events to optional callbacks, wrapping each event in a KeyEventWrapper.
 */
package app.keys

import android.view.KeyEvent

internal class KeyEventNode : androidx.compose.ui.d_2.c_2(), KeyEventHandler {
    var onKeyEventHandler: ((KeyEventWrapper) -> Boolean)? = null
    var onPreviewKeyEventHandler: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * Down events go to the preview handler and up events to the main one; an unset handler yields
     * false.
     */
    override fun onKeyDown(event: KeyEvent): Boolean {
        return onPreviewKeyEventHandler?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun onKeyUp(event: KeyEvent): Boolean {
        return onKeyEventHandler?.invoke(KeyEventWrapper(event)) ?: false
    }

}
