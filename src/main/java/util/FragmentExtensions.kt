package util

import androidx.fragment.app.Fragment
import app.settings.FragmentActions

/** True while the fragment is attached to its activity (the login screen's name for FragmentActions.isAttached). */
fun Fragment.isAttached(): Boolean = FragmentActions.isAttached(this)
