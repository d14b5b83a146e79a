/*
 * Offers a FirstHabitRateReview proposal, passing "Rate_Simple", 5 and the HABIT_ADDED category
 * list to RankedProposal. evaluate delegates to checkEligibility, which returns Either.Left with a
 * reason or Either.Right with a new proposal.
 */
package app.proposals;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import android.content.SharedPreferences;

import app.config.strings.PreferenceStore;
import app.data.challenge.HabitDataSource;
import app.core.ChallengePromiseState;
import arrow.core.Either;

import com.brivirel.productive.util.proposal.proposals.created.FirstHabitRateReview;

import proposal.ranking.ProposalCategory;
import proposal.ranking.RankedProposal;

public final class FirstHabitRateReviewProposal extends RankedProposal<FirstHabitRateReview, ChallengePromiseState<? extends Object>> {
    public final HabitDataSource habits;
    public final PreferenceStore preferences;

    public FirstHabitRateReviewProposal(HabitDataSource habits, PreferenceStore preferences) {
        super("Rate_Simple", 5, CollectionsKt.listOf(ProposalCategory.HABIT_ADDED));
        this.habits = habits;
        this.preferences = preferences;
    }

    @Override
    public final Object evaluate(ChallengePromiseState<? extends Object> state_, Continuation<? super Object> completion) {
        ChallengePromiseState<?> state = (ChallengePromiseState<?>) state_;
        // Neither state nor completion is used, so the answer depends only on stored preferences
        // and the current habit count, and it returns without suspending.
        return checkEligibility();
    }

    public final Object checkEligibility() {
        SharedPreferences prefs = preferences.getPreferences();

        // The checks run in order and the first one that fails gives the reason. A missing
        // enableRateReviews key counts as enabled.
        if (!prefs.getBoolean("enableRateReviews", true)) {
            return new Either.Left<>("rate reviews are disabled");
        } else if (habits.getRepository().getHabitCount() != 2) {
            return new Either.Left<>("count != 2");
        } else {
            return new Either.Right<>(new FirstHabitRateReview());
        }
    }
}
