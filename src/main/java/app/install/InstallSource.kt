package app.install

/**
 * Where the install came from (declared nowhere; GetInfoLambda asks it). Nothing on this device tells
 * of an install older than BSP, so it answers null and the update check decides.
 */
class InstallSource {
    fun isInstalledBeforeBSP(): Boolean? = null
}
