package util

import androidx.fragment.app.Fragment

/**
 * A fragment is alive while it is added to its activity and has its view: its resources and
 * views can be used then.
 */
fun Fragment.isAlive(): Boolean = isAdded && view != null
