/*
 * Abstract BackgroundTask producing a WhatsNew.Page. It forwards priority, parent priority, name
 * and fallback flag to its parent unchanged.
 */
package app.background;

import com.brivirel.productive.util.proposal.proposals.session.WhatsNew;

public abstract class WhatsNewProposal extends BackgroundTask<WhatsNew.Page> {

    public WhatsNewProposal(int priority, int parentPriority, String name, boolean isFallback) {
        super(priority, parentPriority, name, isFallback);
    }
}
