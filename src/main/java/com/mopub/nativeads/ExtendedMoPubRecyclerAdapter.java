package com.mopub.nativeads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c1.c.q.a;

import com.brivirel.ads.advertiser.AdNetwork;
import com.mopub.common.VisibilityTracker;
import com.mopub.common.logging.MoPubLog;

import adsdk.mediation.core.BuildFlags;

/**
 * RecyclerView adapter built around a content adapter, placing native ads among its items. It
 * holds the RecyclerView only between attach and detach.
 */
public class ExtendedMoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Content change strategy enum
     */
    public enum ContentChangeStrategy {
        INSERT_AT_END,

        MOVE_ALL_ADS_WITH_CONTENT,

        KEEP_ADS_FIXED,
    }

    /**
     * Listener interface for ad click callback.
     * Notifies about a newly clicked ad.
     */
    public interface NativeClickListener {
        /**
         * Notifies about the clicked ad.
         *
         * @param networkInfo
         */
        void onNativeClick(AdNetwork networkInfo);
    }

    /**
     * Recycler view
     */
    public RecyclerView recyclerView;

    public MoPubNativeAdLoadedListener adLoadedListener;
    public NativeClickListener nativeClickListener;

    /**
     * Content change strategy [DEFAULT]
     */
    public ContentChangeStrategy contentChangeStrategy = ContentChangeStrategy.INSERT_AT_END;

    public a disposables = new a();

    public ExtendedMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter adapter) {
        // Defaults to server-side positioning.
        this(activity, adapter, MoPubNativeAdPositioning.serverPositioning());
    }

    public ExtendedMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter adapter,
            MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        new MoPubStreamAdPlacer(activity, positioning);
        new VisibilityTracker(activity);

        int flag = BuildFlags.flag;
        throw null;
    }

    public ExtendedMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter adapter,
            MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        new MoPubStreamAdPlacer(activity, positioning);
        new VisibilityTracker(activity);

        int flag = BuildFlags.flag;
        throw null;
    }

    /**
     * Returns the item's edge along the scroll axis: bottom or right when x is true, top or left
     * otherwise. For example, a vertical view with top 120 and bottom 300 gives 120, or 300 when x
     * is true. A null holder gives 0.
     */
    public static int computeScrollOffset(LinearLayoutManager linearLayoutManager, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return 0;
        }

        View view = viewHolder.itemView;
        int offset = 0;

        // Vertical is checked first. A manager that scrolls neither way yields 0.
        if (linearLayoutManager.canScrollVertically()) {
            offset = linearLayoutManager.x ? view.getBottom() : view.getTop();
        } else if (linearLayoutManager.canScrollHorizontally()) {
            offset = linearLayoutManager.x ? view.getRight() : view.getLeft();
        }

        return offset;
    }

    /**
     * Remove all ad's
     */
    public void clearAds() {
        throw null;
    }

    /**
     * Destroys the adapter
     */
    public void destroy() {
        throw null;
    }

    /**
     * Adjust Position
     *
     * @param position
     */
    public int getAdjustedPosition(int position) {
        throw null;
    }

    /**
     * Get Item Count
     */
    @Override
    public int getItemCount() {
        throw null;
    }

    /**
     * Get Item Id
     *
     * @param position
     */
    @Override
    public long getItemId(int position) {
        throw null;
    }

    /**
     * Get Item View Type
     *
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        throw null;
    }

    /**
     * Retrieve Original Position
     *
     * @param position
     */
    public int getOriginalPosition(int position) {
        throw null;
    }

    /**
     * Advise If Is Advertisement
     *
     * @param position
     */
    public boolean isAd(int position) {
        throw null;
    }

    /**
     * Load Ads
     */
    public void loadAds() {
    }

    /**
     * Load Ads With Parameter
     *
     * @param targetingParameters
     */
    public void loadAds(RequestParameters targetingParameters) {
    }

    /**
     * Called When The Adapter is attached to a RecyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for refreshAds and cleared on detach, after which refreshAds returns early.
        this.recyclerView = recyclerView;
    }

    /**
     * Called When Binding View Holder
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        throw null;
    }

    /**
     * Called When Creating View Holder
     *
     * @param parent
     * @param viewType
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    /**
     * Called When The Adapter is detached on RecyclerView
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Called When Failed To Recycle View
     *
     * @param viewHolder
     */
    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
        // Precondition: every holder passed to these callbacks must be a MoPubRecyclerViewHolder,
        // and any other type throws.
        if (!(viewHolder instanceof MoPubRecyclerViewHolder)) {
            throw null;
        }
        return super.onFailedToRecycleView(viewHolder);
    }

    /**
     * Called when View Attached To Window
     *
     * @param viewHolder
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof MoPubRecyclerViewHolder)) {
            throw null;
        }
        super.onViewAttachedToWindow(viewHolder);
    }

    /**
     * Called when View Detached On Window
     *
     * @param viewHolder
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof MoPubRecyclerViewHolder)) {
            throw null;
        }
        super.onViewDetachedFromWindow(viewHolder);
    }

    /**
     * Called when View Recycled
     *
     * @param viewHolder
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof MoPubRecyclerViewHolder)) {
            throw null;
        }
        super.onViewRecycled(viewHolder);
    }

    /**
     * Refresh all ads.
     */
    public void refreshAds() {
        refreshAds(null);
    }

    /**
     * Refresh all ads.
     *
     * @param targetingParameters
     */
    public void refreshAds(RequestParameters targetingParameters) {
        // A refresh needs an attached RecyclerView with a LinearLayoutManager. Each missing piece
        // logs a warning and returns without refreshing.
        if (recyclerView == null) {
            MoPubLog.w("This adapter is not attached to a RecyclerView and cannot be refreshed.");
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            MoPubLog.w("Can't refresh ads when there is no layout manager on a RecyclerView.");
            return;
        }

        if (!(layoutManager instanceof LinearLayoutManager)) {
            MoPubLog.w("This LayoutManager can't be refreshed.");
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.p1();

        RecyclerView.ViewHolder firstVisibleChildView = recyclerView.H(firstVisibleItemPosition, false);

        // This is 0 when no holder was found for that position.
        int heightOffset = computeScrollOffset(linearLayoutManager, firstVisibleChildView);

        // One item earlier, clamped at 0. For example, 5 gives 4, 0 gives 0, and -1 gives 0.
        int firstVisiblePosition = Math.max(0, firstVisibleItemPosition - 1);

        throw null;
    }

    /**
     * Register the renderer for a native ad.
     *
     * @param adRenderer
     */
    public void registerAdRenderer(MoPubAdRenderer adRenderer) {
        throw null;
    }

    /**
     * Set the listener to the adapter in order to receive callbacks when ads are loaded.
     *
     * @param adLoadedListener
     */
    public void setAdLoadedListener(MoPubNativeAdLoadedListener adLoadedListener) {
    }

    /**
     * Specifies what happens with ad when content in strategy changes.
     *
     * @param strategy
     */
    public void setContentChangeStrategy(ContentChangeStrategy strategy) {
        // Null is stored as is, replacing the INSERT_AT_END default.
        contentChangeStrategy = strategy;
    }

    /**
     * Sets whether the adapter has stable ids.
     *
     * @param hasStableIds
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        throw null;
    }

    /**
     * Sets ad click listener
     *
     * @param clickListener
     */
    public void setNativeClickListener(NativeClickListener clickListener) {
        nativeClickListener = clickListener;
    }
}
