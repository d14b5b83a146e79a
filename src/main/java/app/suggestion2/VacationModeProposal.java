package app.suggestion2;

import app.support.ProposalTags;
import app.coroutines.ContinuationImpl2;
import app.decoding.alt.ResourceUtil;
import app.proposal.ResourceProvider;
import proposal.ranking.BaseSuggestionProposal;
import proposal.ranking.ProposalCategory;
import results.ProposalResult;
import extensions.ResultExtensions;

import android.content.Context;

import com.brivirel.productive.util.proposal.proposals.Suggestion;
import com.brivirel.productive.util.proposal.proposals.session.VacationModeSuggestion;

/**
 * Proposal for the [VacationModeSuggestion] suggestion.
 */
public final class VacationModeProposal extends BaseSuggestionProposal<Suggestion, Integer> {

    public final ResourceProvider resourceSource;

    public VacationModeProposal(
            ResourceProvider resourceSource
    ) {
        super("Vacation Mode", 18, ProposalTags.of(ProposalCategory.SESSION));
        this.resourceSource = resourceSource;
    }

    /**
     * The argument is the number of sessions completed this month. A value that is not a Number
     * throws ClassCastException.
     */
    @Override
    public final Object evaluate(Object sessionsCompletedThisMonthVal, ContinuationImpl2 continuation) {
        int sessionsCompletedThisMonth = ((Number) sessionsCompletedThisMonthVal).intValue();
        // Nine or more passes, and eight rejects with the reason "session < 9". No state is
        // stored, so every later qualifying evaluation succeeds again.
        if (sessionsCompletedThisMonth < 9) return ResultExtensions.reject(ProposalResult.factory, "session < 9");

        Context context = resourceSource.context;
        String firstTitle;
        String secondTitle;
        // The suggestion holds two title and body pairs from the ch_vavation_mode resources,
        // indexed 0 and 1. Each title is read before its body check.
        return new ProposalResult.Success<>(new VacationModeSuggestion(
            firstTitle = context.getString(app.R.string.ch_vavation_mode_0_title),
            ResourceUtil.checkAndGetString(firstTitle, "getString(...)", context, app.R.string.ch_vavation_mode_0_body, "getString(...)"),
            secondTitle = context.getString(app.R.string.ch_vavation_mode_1_title),
            ResourceUtil.checkAndGetString(secondTitle, "getString(...)", context, app.R.string.ch_vavation_mode_1_body, "getString(...)")
        ));
    }
}
