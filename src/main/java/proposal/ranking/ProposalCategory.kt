package proposal.ranking

/** The app events a ranked proposal is evaluated on (its `rules`); ProposalsController filters by them. */
enum class ProposalCategory {
    SESSION,
    HABIT_ACTIONED,
    HABIT_ADDED,
    SUBSCRIPTION,
}
