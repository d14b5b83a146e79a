package app.concierge.install

import android.content.Context
import android.provider.Settings

/** kind 0: the device's Android ID (Settings.Secure.ANDROID_ID, one per app signing key and user). */
class InstallInfoSupplier(private val context: Context, private val kind: Int) : () -> String? {
    override fun invoke(): String? = when (kind) {
        0 -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        else -> throw IllegalArgumentException("InstallInfoSupplier: unknown kind $kind")
    }
}
