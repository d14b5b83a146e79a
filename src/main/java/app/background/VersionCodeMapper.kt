/*
 * Maps a PackageInfo to its versionCode as a plain function.
 */
package app.background

import android.content.pm.PackageInfo

object VersionCodeMapper : (PackageInfo) -> Int {

    override fun invoke(pi: PackageInfo): Int {
        return pi.versionCode
    }
}
