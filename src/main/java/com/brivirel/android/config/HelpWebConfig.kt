package com.brivirel.android.config

/**
 * Resolved help-web settings with every field non-null, as produced by WebConfig.toHelpConfig.
 */
data class HelpWebConfig(
    val version: String,
    val appId: String,
    val webContentHost: String,
)
