package app.suggestion2;

import app.support.ProposalTags;
import app.data.challenge.ChallengeViewRepository;
import app.coroutines.ContinuationImpl2;
import proposal.ranking.BaseSuggestionProposal;
import proposal.ranking.ProposalCategory;
import results.ProposalResult;
import extensions.ResultExtensions;

import com.brivirel.productive.util.proposal.proposals.session.TutorialChallenge;

/**
 * Proposal for the [TutorialChallenge] suggestion.
 * Shown from the third session on if there are no challenges yet.
 */
public final class TutorialChallengeProposal extends BaseSuggestionProposal<TutorialChallenge, Integer> {

    public final ChallengeViewRepository challengeRepository;

    public TutorialChallengeProposal(
            ChallengeViewRepository challengeRepository
    ) {
        super("Challenge Tutorial", 4, ProposalTags.of(ProposalCategory.SESSION));
        this.challengeRepository = challengeRepository;
    }

    /**
     * The argument is the session number. A value that is not a Number throws ClassCastException.
     */
    @Override
    public final Object evaluate(Object sessionNumVal, ContinuationImpl2 continuation) {
        int sessionNumber = ((Number) sessionNumVal).intValue();
        // Sessions 1 and 2 reject, and session 3 onward goes on to the challenge check.
        if (sessionNumber < 3) return ResultExtensions.reject(ProposalResult.factory, "session < 3");

        // Any stored challenge rejects. The tutorial is offered only while the challenge list is
        // empty.
        if (!challengeRepository.dao.getAll().isEmpty()) return ResultExtensions.reject(ProposalResult.factory, "already has challenges");

        return new ProposalResult.Success<>(
                new TutorialChallenge()
        );
    }
}
