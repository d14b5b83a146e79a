package app.settings

/**
 * The debug menu's settings store, which StoreHolder holds for the menu. Written from its caller,
 * which only constructs it.
 */
class SettingsStore
