/*
 * Offers the challenge tutorial when the session number given to evaluate is at least 3 and the
 * challenge DAO holds no challenges. Otherwise it returns Left with a short reason.
 */
package app.suggestion2;

import app.data.challenge.ChallengeViewRepository;
import arrow.core.Either;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import proposal.ranking.ProposalCategory;
import proposal.ranking.RankedProposal;

import com.brivirel.productive.util.proposal.proposals.session.TutorialChallenge;

/**
 * Proposal for the [TutorialChallenge] suggestion.
 * Shown from the third session on if there are no challenges yet.
 */
public final class TutorialChallengeProposal extends RankedProposal<TutorialChallenge, Integer> {

    public final ChallengeViewRepository challengeRepository;

    public TutorialChallengeProposal(
            ChallengeViewRepository challengeRepository
    ) {
        super("Challenge Tutorial", 4, CollectionsKt.listOf(ProposalCategory.SESSION));
        this.challengeRepository = challengeRepository;
    }

    @Override
    public final Object evaluate(Integer sessionNumVal, Continuation<? super Object> continuation) {
        // Sessions 1 and 2 stop here; session 3 goes on to the challenge check.
        int sessionNumber = ((Number) sessionNumVal).intValue();
        if (sessionNumber < 3) return new Either.Left<>("session < 3");

        // All challenges are fetched on each evaluation just to test for emptiness; one stored
        // challenge is enough to return Left.
        if (!challengeRepository.getDao().getAllChallenges().isEmpty()) return new Either.Left<>("already has challenges");

        return new Either.Right<>(
                new TutorialChallenge()
        );
    }
}
