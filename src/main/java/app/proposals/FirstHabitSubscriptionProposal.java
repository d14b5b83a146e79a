/*
 * Offers a FirstHabitSubscription proposal, passing "First habit", 6 and the HABIT_ADDED category
 * list to RankedProposal. evaluate ignores state and completion and returns Either.Left with the
 * first failing reason, or Either.Right with a new proposal.
 */
package app.proposals;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import app.config.strings.PreferenceStore;
import app.data.challenge.HabitDataSource;
import app.core.ChallengePromiseState;
import arrow.core.Either;

import com.brivirel.productive.util.proposal.proposals.created.FirstHabitSubscription;

import proposal.ranking.ProposalCategory;
import proposal.ranking.RankedProposal;

public final class FirstHabitSubscriptionProposal extends RankedProposal<FirstHabitSubscription, ChallengePromiseState<? extends Object>> {
    public final HabitDataSource habits;
    public final PreferenceStore preferences;

    public FirstHabitSubscriptionProposal(HabitDataSource habits, PreferenceStore preferences) {
        super("First habit", 6, CollectionsKt.listOf(ProposalCategory.HABIT_ADDED));
        
        this.preferences = preferences;
        this.habits = habits;
    }

    @Override
    public final Object evaluate(ChallengePromiseState<? extends Object> state_, Continuation<? super Object> completion) {
        ChallengePromiseState<?> state = (ChallengePromiseState<?>) state_;
        
        PreferenceStore prefs = preferences;
          
        // The order fixes the reason text: when readFlag returns true, the result is "is premium"
        // whatever the later checks would say.
        if (prefs.readFlag()) {
            return new Either.Left<>("is premium");
        } else if (prefs.getPreferences().getBoolean("subs.firsthabit.shown", false)) {
            return new Either.Left<>("first habit shown");
        } else if (habits.getRepository().getHabitCount() != 4) {
            return new Either.Left<>("habits count != 4");
        } else {
            return new Either.Right<>(
                new FirstHabitSubscription()
            );
        }
    }
}
