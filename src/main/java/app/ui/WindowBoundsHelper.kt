/*
 * Returns an activity's window bounds through reflection on Configuration, and falls back to
 * u0_2.a.a(activity) when any of the four reflection exceptions is thrown.
 */
package app.ui

import M0.s0_2
import M0.u0_2
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import java.lang.reflect.InvocationTargetException

object WindowBoundsHelper : s0_2 {
    override fun a(activity: Activity): Rect {
        val activityConfiguration: Configuration = activity.resources.configuration
        return try {
            // Reads the bounds from the hidden windowConfiguration field of the configuration
            val getWindowConfiguration =
                Configuration::class.java.getDeclaredField("windowConfiguration")
            getWindowConfiguration.isAccessible = true
            val windowConfiguration = getWindowConfiguration[activityConfiguration]
            // The Rect copy constructor returns a new object, so callers can change the result
            // without touching the one returned by getBounds.
            Rect(
                windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                    .invoke(windowConfiguration) as Rect
            )
        } catch (e: Exception) {
            // Only these four reflection failures fall back. Any other exception, such as a failed
            // cast to Rect, is rethrown.
            if (e is NoSuchFieldException || e is NoSuchMethodException || e is IllegalAccessException ||
                e is InvocationTargetException
            ) {
                u0_2.a.a(activity)
            } else throw e
        }
    }
}
