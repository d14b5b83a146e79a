/*
 * Keeps a binding of type T for an owner R, with an inner lifecycle observer that tears it down.
 * When callback f fires while an owner is held, the observer forgets the owner, removes itself
 * from that owner's lifecycle, then queues the binding reset on the shared main-thread handler.
 */
package by.kirich1409.viewbindingdelegate

import android.os.Handler
import android.os.Looper
import w0.e0.a
import w0.o.h
import w0.o.w
import w0.o.x

abstract class ViewBindingProperty<R : Any, T : a>(
    val viewBinder: (R) -> T,
) {

    var binding: T? = null

    var thisRef: R? = null

    val lifecycleObserver = ClearOnDestroyLifecycleObserver()

    abstract fun getLifecycleOwner(thisRef: R): w

    inner class ClearOnDestroyLifecycleObserver : h {
        override fun a(owner: w) {
            super.a(owner)
        }

        override fun b(owner: w) {
            super.b(owner)
        }

        override fun d(owner: w) {
            super.d(owner)
        }

        override fun e(owner: w) {
            super.e(owner)
        }

        // Drops the owner reference and stops observing; the binding is released on a later main-loop pass.
        override fun f(owner: w) {
            w0.v.h.g()
            // Copying to a local and nulling thisRef first makes a repeated f call a no-op.
            val ref = thisRef
            if (ref != null) {
                thisRef = null
                val lifecycle = getLifecycleOwner(ref).lifecycle
                (lifecycle as x).b_3.o(lifecycleObserver)
                handler.post {
                    this@ViewBindingProperty.binding = null
                }
            }
        }

        override fun g(owner: w) {
            super.g(owner)
        }
    }

    companion object {
        /**
         * Shared by every instance, so binding resets always run on the main thread.
         */
        val handler = Handler(Looper.getMainLooper())
    }
}
