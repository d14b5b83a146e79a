package auth

import storage.PreferencesStore

/**
 * Stands in for the old auth SDK's helper (its preferences store, served by no registry), which
 * support.ServiceLocator hands to the old auth HTTP client; it keeps nothing.
 */
class AuthHelper : PreferencesStore
