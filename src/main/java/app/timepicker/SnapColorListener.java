/*
 * Highlights the snapped time-picker value. When scrolling stops (state 0), it colors the snapped
 * item's text and remembers that binding. When any other state begins, it recolors the remembered
 * item and forgets it.
 */
package app.timepicker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.brivirel.productive.databinding.ItemTimePickerValueBinding;

public final class SnapColorListener extends RecyclerView.OnScrollListener {
    /**
     * Item highlighted at the last stop; null before the first snap and after each reset.
     */
    public ItemTimePickerValueBinding binding;
    public final SnapHelper snapHelper;

    public SnapColorListener(SnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            View snapView = this.snapHelper.findSnapView(recyclerView.getLayoutManager());
            if (snapView != null) {
                ItemTimePickerValueBinding binding = ItemTimePickerValueBinding.bind(snapView);
                Context context = recyclerView.getContext();
				int color = context.getColor(2131099759);
				binding.valueText.setTextColor(color);
				this.binding = binding;
            }
        } else {
            ItemTimePickerValueBinding selected = this.binding;
            if (selected != null) {
                Context context = recyclerView.getContext();
				int color = context.getColor(2131099764);
				selected.valueText.setTextColor(color);
				// Clearing here means later non-idle callbacks in the same scroll find null and do
				// nothing.
				this.binding = null;
            }
        }

    }
}
