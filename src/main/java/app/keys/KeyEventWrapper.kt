/*
 * Wraps an Android KeyEvent so that wrappers compare, hash and print by the wrapped event.
 */
package app.keys

import android.view.KeyEvent

class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return (other is KeyEventWrapper) && (nativeKeyEvent == other.nativeKeyEvent)
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }
}
