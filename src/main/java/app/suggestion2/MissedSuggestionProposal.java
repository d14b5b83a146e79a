/*
 * Offers the "Missed" session suggestion. evaluate reads the time of the last check from
 * SharedPreferences and stores the current time back on every evaluation. If more than 14 whole
 * days have passed since the stored time, it returns Right with a MissedSuggestion built from four
 * localized strings; otherwise it returns Left with a reason.
 */
package app.suggestion2;

import app.proposal.ResourceProvider;
import arrow.core.Either;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import proposal.ranking.ProposalCategory;
import proposal.ranking.RankedProposal;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.productive.util.proposal.proposals.Suggestion;
import com.brivirel.productive.util.proposal.proposals.session.MissedSuggestion;

import org.threeten.bp.Duration;

/**
 * Proposal for the [MissedSuggestion] suggestion.
 * Shows the suggestion if the last check was more than 14 days ago.
 */
public final class MissedSuggestionProposal extends RankedProposal<Suggestion, Integer> {

    public final SharedPreferences preferences;
    public final ResourceProvider resourceSource;

    public MissedSuggestionProposal(
            SharedPreferences preferences,
            ResourceProvider resourceSource
    ) {
        super("Missed", 15, CollectionsKt.listOf(ProposalCategory.SESSION));
        this.preferences = preferences;
        this.resourceSource = resourceSource;
    }

    @Override
    public final Object evaluate(Integer sessionsCompletedThisMonthVal, Continuation<? super Object> continuation) {
        ((Number) sessionsCompletedThisMonthVal).intValue();
        long now = System.currentTimeMillis();
        // With nothing stored the default is now, so the first evaluation sees a zero gap and
        // returns Left.
        long lastCheckMillis = preferences.getLong("suggestion_last_check", now);

        // The timestamp is overwritten before the comparison, so each evaluation measures only the
        // gap since the previous evaluation.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("suggestion_last_check", now);
        editor.apply();

        long diffMillis = now - lastCheckMillis;

        // toDays truncates: a gap of 14 days 23 hours gives 14, which is not above 14. A clock set
        // backwards gives a negative gap, which also leads to Left.
        boolean missed = Duration.ofMillis(diffMillis).toDays() > 14L;

        if (!missed) return new Either.Left<>("less then 14 days");

        Context context = resourceSource.context;
        String firstTitle;
        String secondTitle;
        // Two title and body pairs, indexed 0 and 1.
        return new Either.Right<>(new MissedSuggestion(
            firstTitle = context.getString(app.R.string.ch_missed_0_title),
            context.getString(app.R.string.ch_missed_0_body),
            secondTitle = context.getString(app.R.string.ch_missed_1_title),
            context.getString(app.R.string.ch_missed_1_body)
        ));
    }
}
