package app.context

import android.content.Context

/**
 * kind 1: the app set id. The Play services app-set client is not in this build (a stand-in), so
 * there is none to read.
 */
class ContextIdSource(private val context: Context, private val kind: Int) : () -> String? {
    override fun invoke(): String? = when (kind) {
        1 -> null
        else -> throw IllegalArgumentException("ContextIdSource: unknown kind $kind for ${context.packageName}")
    }
}
