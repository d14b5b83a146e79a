/*
 * Builds the challenges page for the what's-new flow. It is a proposal with priority 27, parent
 * priority 0 and no fallback, and execute resolves a color resource into the returned page.
 */
package app.background;

import android.content.Context;

import com.brivirel.productive.util.proposal.proposals.session.WhatsNew;

public final class ChallengesWhatsNewProposal extends WhatsNewProposal {
    public final Context context;

    public ChallengesWhatsNewProposal(Context context) {
        super(27, 0, "challenges_whats_new", false);
        this.context = context;
    }

    @Override
    public final WhatsNew.Page execute() {
        int color = context.getColor(2131099733);
        return new WhatsNew.Page(getName(), color, 2131231038, 2132018408, 2132018402);
    }
}
