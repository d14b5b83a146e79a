/*
 * Relays a click on a challenge button row to the adapter's item-click listener, passing the row's
 * item view and the position captured when this listener was built.
 */
package com.brivirel.productive.ui.screens.challengeAward;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public final class ChallengeAwardItemClickListener implements View.OnClickListener {
    public final FlexibleAdapter adapter;
    public final ChallengeButtonItem.ChallengeButtonViewHolder holder;
    public final int position;

    public ChallengeAwardItemClickListener(FlexibleAdapter adapter, ChallengeButtonItem.ChallengeButtonViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is read at click time, so one set on the adapter after binding is still
        // used; with none set the click is ignored.
        FlexibleAdapter.OnItemClickListener listener = this.adapter.mItemClickListener;
        if (listener != null) {
            listener.onItemClick(this.holder.itemView, this.position);
        }
    }
}
