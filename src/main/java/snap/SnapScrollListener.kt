package snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Rebinds a time wheel's rows once it comes to rest, so the highlight follows the item that
 * [snapHelper] snapped to (TimePickerView's adapters colour the snapped row when bound).
 */
class SnapScrollListener(private val snapHelper: SnapHelper) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && snapHelper.findSnapView(recyclerView.layoutManager) != null) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
