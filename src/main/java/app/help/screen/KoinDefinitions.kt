package app.help.screen

import org.koin.dsl.module

/**
 * factory definitions build a new instance on every injection; single builds one instance and
 * reuses it.
 */
// Named KoinDefinitionsModule: `app.help.screen.KoinDefinitions` is the kind-switch class that
// ScreensModule builds its view models with (KoinDefinitionKinds.kt), and both names cannot stand.
internal val KoinDefinitionsModule = module {
    // Every registration of this module waits for classes that are declared nowhere or left out
    // (the other billing version: PurchaseServiceConfig, the interactors, NotificationBuilder,
    // ChallengesTutorialViewModel, StatsViewModel); they stand in KoinDefinitionsOtherParts.
}
