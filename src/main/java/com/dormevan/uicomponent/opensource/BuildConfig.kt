package com.dormevan.uicomponent.opensource

/**
 * Stands in for the open-source-libraries module's generated BuildConfig (declared nowhere in the
 * tree): the page it shows is the licences file that the settings list names.
 */
object BuildConfig {
    const val OPEN_SOURCE_URL: String = "file:///android_asset/licenses/licenseAttribution.html"
}
