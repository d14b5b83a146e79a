package app.di2

import app.oracle.OracleService
import app.oracle.OracleSessionListener

/*
 * Split from PlatformsModule.kt, lines kept as they were: the holders of the older Oracle client
 * (OracleService.Factory and its session listener, which the app's Oracle client OracleRemoteSource no
 * longer has). Left out of the build until DiDefinitionsSet3 and OracleServicesFactory come in.
 */

class SessionProviderFactory : OracleService.Factory {
    // Returns a new listener on every call, so nothing is shared between sessions.
    override fun create(): OracleSessionListener = OracleSessionListener()
}
