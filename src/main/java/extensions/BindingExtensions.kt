package extensions

import androidx.fragment.app.Fragment

/** True while the fragment's view, and so its view binding, exists (the forgot-password screen's layout checks). */
fun Fragment.checkIfBindingInitialized(): Boolean = view != null
