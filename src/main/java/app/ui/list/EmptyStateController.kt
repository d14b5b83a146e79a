package app.ui.list

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * Shows [emptyView] while the adapter holds no items and hides it otherwise, fading through its
 * parent ([container]). Registers itself as the adapter's update listener.
 */
class EmptyStateController(
    var adapter: FlexibleAdapter<*>?,
    val emptyView: View
) : FlexibleAdapter.OnUpdateListener {

    var container: ViewGroup? = emptyView.parent as? ViewGroup

    init {
        adapter?.addListener(this)
        onUpdateEmptyView(adapter?.itemCount ?: 0)
    }

    override fun onUpdateEmptyView(size: Int) {
        container?.let { TransitionManager.beginDelayedTransition(it) }
        emptyView.visibility = if (size > 0) View.GONE else View.VISIBLE
    }
}
