package app.help.screen

import org.koin.dsl.module

/**
 * factory definitions build a new instance on every injection; single builds one instance and
 * reuses it.
 */
internal val KoinDefinitions = module {
    // Every registration of this module waits for classes that are declared nowhere or left out
    // (the other billing version: PurchaseServiceConfig, the interactors, NotificationBuilder,
    // ChallengesTutorialViewModel, StatsViewModel); they stand in KoinDefinitionsOtherParts.
}
