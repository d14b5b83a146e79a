package app.binding

import androidx.viewbinding.ViewBinding

class NoOpHolder {
    /**
     * A single shared lambda; every read of noOpInstance returns the same instance.
     */
    companion object {
        // Callback that ignores the binding it is given.
        @JvmField
        val noOpInstance: (ViewBinding) -> Unit = { _ -> }
    }
}
