package app.proposal

import android.content.Context

/**
 * Hands the application context to the proposals that build their texts from resources.
 */
class ResourceProvider(@JvmField val context: Context)
