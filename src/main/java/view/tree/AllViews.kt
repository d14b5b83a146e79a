package view.tree

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

/**
 * Yields [view] and then, if it is a [ViewGroup], every view below it.
 */
suspend fun SequenceScope<View>.allViews(view: View): Unit {
    // The root is yielded first, before any of its descendants.
    yield(value = view)

    if (view is ViewGroup) {
        yieldAll(TreeSequence(ViewGroupSequence(viewGroup = view), ViewGroupMapper))
    }
}
