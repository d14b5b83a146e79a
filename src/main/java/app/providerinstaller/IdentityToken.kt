package app.providerinstaller

/**
 * Why the security provider could not be installed: the Play services [errorCode] that
 * onProviderInstallFailed reports, and whether a recovery intent lets the user resolve it.
 */
data class IdentityToken(val errorCode: Int, val isUserResolvable: Boolean)
