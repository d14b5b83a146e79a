/*
 * Returns a ViewGroupSequence for a ViewGroup and null for any other view.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

object ViewGroupMapper : (View) -> ViewGroupSequence? {
    override fun invoke(view: View) = (view as View?).let { it as? ViewGroup }?.let { ViewGroupSequence(viewGroup = it) }
}
