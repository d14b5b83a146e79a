// Stand-in for the FancyShowCaseView library's OnViewInflateListener (me.toptas.fancyshowcase),
// which no registry serves: told when the overlay's custom view is inflated.
package me.toptas.fancyshowcase.listener

import android.view.View

interface OnViewInflateListener {
    fun onViewInflated(view: View)
}
