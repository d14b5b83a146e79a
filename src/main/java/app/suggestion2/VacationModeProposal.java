/*
 * Offers the vacation mode suggestion once at least nine sessions have been completed this month.
 * evaluate returns Left with a reason below that count; from nine on it returns Right with a
 * VacationModeSuggestion holding two localized title and body pairs read through the
 * ResourceProvider's context.
 */
package app.suggestion2;

import app.proposal.ResourceProvider;
import arrow.core.Either;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import proposal.ranking.ProposalCategory;
import proposal.ranking.RankedProposal;

import android.content.Context;

import com.brivirel.productive.util.proposal.proposals.Suggestion;
import com.brivirel.productive.util.proposal.proposals.session.VacationModeSuggestion;

/**
 * Proposal for the [VacationModeSuggestion] suggestion.
 */
public final class VacationModeProposal extends RankedProposal<Suggestion, Integer> {

    public final ResourceProvider resourceSource;

    public VacationModeProposal(
            ResourceProvider resourceSource
    ) {
        super("Vacation Mode", 18, CollectionsKt.listOf(ProposalCategory.SESSION));
        this.resourceSource = resourceSource;
    }

    @Override
    public final Object evaluate(Integer sessionsCompletedThisMonthVal, Continuation<? super Object> continuation) {
        int sessionsCompletedThisMonth = ((Number) sessionsCompletedThisMonthVal).intValue();
        // The boundary is inclusive: 8 sessions return Left "session < 9", and 9 sessions go on to
        // build the suggestion.
        if (sessionsCompletedThisMonth < 9) return new Either.Left<>("session < 9");

        // Strings are resolved on every successful evaluation, so they follow the context's
        // current locale.
        Context context = resourceSource.context;
        String firstTitle;
        String secondTitle;
        // The suggestion holds two title and body pairs from the ch_vavation_mode resources,
        // indexed 0 and 1.
        return new Either.Right<>(new VacationModeSuggestion(
            firstTitle = context.getString(app.R.string.ch_vavation_mode_0_title),
            context.getString(app.R.string.ch_vavation_mode_0_body),
            secondTitle = context.getString(app.R.string.ch_vavation_mode_1_title),
            context.getString(app.R.string.ch_vavation_mode_1_body)
        ));
    }
}
