/*
 * Builds the trending habits page for the what's-new flow. It is a proposal with priority 29,
 * parent priority 1 and the fallback flag set, and execute resolves its own color resource into
 * the returned page.
 */
package app.background;

import android.content.Context;

import com.brivirel.productive.util.proposal.proposals.session.WhatsNew;

public final class TrendingHabitsWhatsNewProposal extends WhatsNewProposal {
    public final Context context;

    public TrendingHabitsWhatsNewProposal(Context context) {
        super(29, 1, "trending_habits_whats_new", true);
        this.context = context;
    }

    @Override
    public final WhatsNew.Page execute() {
        int color = context.getColor(2131099702);
        return new WhatsNew.Page(getName(), color, 2131231039, 2132018409, 2132018403);
    }
}
