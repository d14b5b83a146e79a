package app.compose.ui

import androidx.compose.foundation.ScrollState

/**
 * Creates a scroll state starting at position 0.
 */
class ScrollStateFactory : () -> ScrollState {
    /**
     * Each call returns a new instance at offset 0.
     */
    override fun invoke(): ScrollState = ScrollState(0)
}
