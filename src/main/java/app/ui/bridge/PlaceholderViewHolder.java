package app.ui.bridge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that adds no behaviour beyond wrapping the given view.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
