/*
 * Builds the letter page for the what's-new flow. It is a proposal with priority 32, parent
 * priority 2 and the fallback flag set, and execute resolves a color resource into the returned
 * page.
 */
package app.background;

import android.content.Context;

import com.brivirel.productive.util.proposal.proposals.session.WhatsNew;

public final class LetterWhatsNewProposal extends WhatsNewProposal {
    public final Context context;

    public LetterWhatsNewProposal(Context context) {
        super(32, 2, "letter_whats_new", true);
        int i = 2 >> 1;
        this.context = context;
    }

    @Override
    public final WhatsNew.Page execute() {
        int color = context.getColor(2131099733);
        return new WhatsNew.Page(getName(), color, 2131231040, 2132018410, 2132018404);
    }
}
