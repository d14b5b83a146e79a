package app.feature

/**
 * Written from its one registration: app/di2/FactoryModule registers a factory of
 * [FeatureComponent.Entry], built by ExtraDefinitions(1). Nothing in the tree asks for it or reads
 * a member of it, so it has none.
 */
class FeatureComponent {
    class Entry
}
