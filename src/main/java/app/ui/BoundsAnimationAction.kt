/*
 * Compares the current horizontal and vertical values, read by invoking each range's a function,
 * with the last values kept in the observation. If either changed, it sends events for the two
 * nodes at delegate.n and delegate.o, invalidates the view, and stores the ranges for the scrolled
 * node. It records the current values on every call.
 */
package app.ui

import M0.J1_2
import M0.L1
import androidx.compose.ui.platform.c_2

class BoundsAnimationAction(
    @JvmField val observation: J1_2,
    @JvmField val delegate: c_2,
) : () -> Unit {

    override fun invoke() {
        val observation = this.observation
        val horizontalRange = observation.e
        val verticalRange = observation.f
        val lastHorizontalValue = observation.c
        val lastVerticalValue = observation.d
        // The delta is 0 when the range or its last value is absent; for example, current 120f
        // with last 100f gives 20f. On a first call with no stored value, nothing is sent and only
        // the value is recorded.
        val horizontalDelta = if (horizontalRange != null && lastHorizontalValue != null) {
            ((horizontalRange.a as Function0<*>).invoke() as Number).toFloat() - lastHorizontalValue
        } else 0.0f
        val verticalDelta = if (verticalRange != null && lastVerticalValue != null) {
            ((verticalRange.a as Function0<*>).invoke() as Number).toFloat() - lastVerticalValue
        } else 0.0f
        if (horizontalDelta != 0.0f || verticalDelta != 0.0f) {
            val nodeId = observation.a
            val delegate = this.delegate
            // The node id from the observation is mapped through z, and the mapped id is used to
            // look up the scrolled node.
            val virtualViewId = delegate.z(nodeId)
            val firstNode = delegate.s().b(delegate.n) as L1?
            if (firstNode != null) {
                // An IllegalStateException from building or sending this event is swallowed, so
                // the second node and the invalidation still run.
                try {
                    val firstEvents = delegate.p
                    if (firstEvents != null) {
                        firstEvents.j(delegate.k(firstNode))
                    }
                } catch (e: IllegalStateException) {
                    // ignored
                }
            }
            val secondNode = delegate.s().b(delegate.o) as L1?
            if (secondNode != null) {
                try {
                    val secondEvents = delegate.q
                    if (secondEvents != null) {
                        secondEvents.j(delegate.k(secondNode))
                    }
                } catch (e: IllegalStateException) {
                    // ignored
                }
            }
            delegate.d.invalidate()
            val scrolledNode = delegate.s().b(virtualViewId) as L1?
            if (scrolledNode != null) {
                val semanticsNode = scrolledNode.a
                if (semanticsNode != null) {
                    val layoutNode = semanticsNode.c
                    // Ranges are stored, and v is called, only when the scrolled node has both a
                    // semantics node and a layout node.
                    if (layoutNode != null) {
                        if (horizontalRange != null) {
                            delegate.s.h(virtualViewId, horizontalRange)
                        }
                        if (verticalRange != null) {
                            delegate.t.h(virtualViewId, verticalRange)
                        }
                        delegate.v(layoutNode)
                    }
                }
            }
        }
        // Each function is invoked again here instead of reusing the earlier reading. A result
        // that is not a Float, or is null, makes the cast fail or clears the stored value.
        if (horizontalRange != null) {
            observation.c = (horizontalRange.a as Function0<*>).invoke() as Float?
        }
        if (verticalRange != null) {
            observation.d = (verticalRange.a as Function0<*>).invoke() as Float?
        }
    }
}
