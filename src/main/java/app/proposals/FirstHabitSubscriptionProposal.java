package app.proposals;

import Bf.s_2;

import Hf.c_2;

import app.config.strings.PreferenceStore;
import app.data.challenge.HabitDataSource;
import app.core.ChallengePromiseState;
import app.outcome.ProposalResult;
import app.results.ResultExtensions;

import com.brivirel.productive.util.proposal.proposals.created.FirstHabitSubscription;

import proposal.ranking.ProposalCategory;
import proposal.ranking.RankedProposal;

public final class FirstHabitSubscriptionProposal extends RankedProposal<FirstHabitSubscription, ChallengePromiseState<? extends Object>> {
    public final HabitDataSource habits;
    public final PreferenceStore preferences;

    public FirstHabitSubscriptionProposal(HabitDataSource habits, PreferenceStore preferences) {
        super("First habit", 6, s_2.h(ProposalCategory.HABIT_ADDED));
        
        this.preferences = preferences;
        this.habits = habits;
    }

    @Override
    public final Object evaluate(Object state_, c_2 completion) {
        ChallengePromiseState<?> state = (ChallengePromiseState<?>) state_;
        
        PreferenceStore prefs = preferences;
          
        // This runs first, so a true readFlag() reports "is premium" even when the screen was
        // already shown.
        if (prefs.readFlag()) {
            return ResultExtensions.failure(ProposalResult.Companion, "is premium");
        } else if (prefs.getPreferences().getBoolean("subs.firsthabit.shown", false)) {
            return ResultExtensions.failure(ProposalResult.Companion, "first habit shown");
        } else if (habits.repository.habitCount() != 4) {
            return ResultExtensions.failure(ProposalResult.Companion, "habits count != 4");
        } else {
            return new ProposalResult.Success<>(
                new FirstHabitSubscription()
            );
        }
    }
}
