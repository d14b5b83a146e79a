/*
 * RecyclerView scroll listener holding a FastScroller; onScrolled only reads whether the scroller
 * is enabled and ignores dx and dy.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.fastscroller.FastScroller;

public final class FastScrollListener extends RecyclerView.OnScrollListener {

    public final FastScroller scroller;

    public FastScrollListener(FastScroller scroller) {
        // The scroller is fixed at construction; a null one throws in onScrolled.
        this.scroller = scroller;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FastScroller fastScroller = this.scroller;
        if (fastScroller.isEnabled()) {
            fastScroller.getClass();
        }
    }
}
