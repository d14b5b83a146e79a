package app.util

import androidx.fragment.app.Fragment

/**
 * True while the fragment is attached, not being removed and still has its view, so a delayed
 * callback (transition end, posted runnable, result) may touch the view and navigate.
 */
fun Fragment.isSafe(): Boolean = isAdded && !isRemoving && !isDetached && activity != null && view != null
