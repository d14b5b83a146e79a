package com.brivirel.productive.ui.screens.challengeAward;

import android.view.View;

/**
 * Click handler for one challenge button row, bound to the adapter, view holder and position it
 * was created with.
 */
public final class ChallengeAwardItemClickListener implements View.OnClickListener {
    public final Me.d_2 adapter;
    public final ChallengeButtonItem.ChallengeButtonViewHolder holder;
    public final int position;

    public ChallengeAwardItemClickListener(Me.d_2 flexibleAdapter, ChallengeButtonItem.ChallengeButtonViewHolder challengeButtonViewHolder, int i) {
        this.adapter = flexibleAdapter;
        this.holder = challengeButtonViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is read on each click, not at construction, so one set on the adapter later
        // still applies. If it is null, the click is ignored.
        Me.d_2.i_2 listener = this.adapter.O;
        if (listener != null) {
            // The position is the value captured at construction. It is not read from the holder
            // again.
            listener.onItemClick(this.holder.itemView, this.position);
        }
    }
}
