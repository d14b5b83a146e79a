package app.device

import android.content.Context

/**
 * kind 1: the advertising id. The Play services advertising-id client is not in this build
 * (an ad SDK stand-in), so there is none to read.
 */
class DeviceIdSource(private val kind: Int, private val context: Context) : () -> String? {
    override fun invoke(): String? = when (kind) {
        1 -> null
        else -> throw IllegalArgumentException("DeviceIdSource: unknown kind $kind for ${context.packageName}")
    }
}
