package app.util.limits;

import com.brivirel.productive.util.proposal.limits.ProposalLimit;

/**
 * Tracks proposals per key against a {@link ProposalLimit}.
 */
public interface ProposalLimitTracker {

    /**
     * Keys are plain strings, and each call pairs a key with the limit to apply.
     */
    public void recordProposal(String key, ProposalLimit limit, boolean canRecord);

    public boolean canPropose(String key, ProposalLimit limit);

    public void reset();
}
