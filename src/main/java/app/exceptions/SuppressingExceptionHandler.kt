/*
 * Marks one throwable as suppressed by another, calling Throwable.addSuppressed except on Android
 * below SDK 19, where it falls back to the ThrowableStrategy base behaviour.
 */
package app.exceptions

import app.platform.ThrowableStrategy

open class SuppressingExceptionHandler : ThrowableStrategy() {

    final override fun suppress(cause: Throwable, exception: Throwable) {
        val sdkInt = AndroidSdk.sdkInt
        // A null level (not Android, or the lookup failed) takes the addSuppressed path; only a
        // known level under 19 uses the parent.
        if (sdkInt != null && sdkInt < 19) {
            super.suppress(cause, exception)
            return
        }
        cause.addSuppressed(exception)
    }

    // SDK_INT read by reflection; null when unavailable or not positive.
    object AndroidSdk {

        @JvmField
        val sdkInt = try {
            Class.forName(
                "android.os.Build\$VERSION"
            ).getField("SDK_INT").get(
                null
            ) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
