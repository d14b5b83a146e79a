/*
 * Returns the next parent up the hierarchy, or null when there is none.
 */
package view.tree

import android.view.ViewParent

object ViewParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(viewParent: ViewParent) = viewParent.parent
}
