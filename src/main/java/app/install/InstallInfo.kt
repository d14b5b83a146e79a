/*
 * Holds first install and last update dates and the isInstalledBeforeBSP flag.
 */
package app.install

import java.util.Date

data class InstallInfo(val firstInstallDate: Date, val lastUpdateDate: Date, val isInstalledBeforeBSP: Boolean)
