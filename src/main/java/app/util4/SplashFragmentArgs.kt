/*
 * Holds an optional source string for a navigation destination and converts it to and from a
 * Bundle under the key "source".
 */
package app.util4

import androidx.navigation.NavArgs

import android.os.Bundle

data class SplashFragmentArgs(
    val source: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            // Sets the class loader before any read, so the bundle unparcels its values with this
            // class's loader.
            bundle.setClassLoader(SplashFragmentArgs::class.java.classLoader)
            // A missing key and a stored null both give a null source.
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
            } else {
                __source = null
            }
            return SplashFragmentArgs(
                source = __source
            )
        }
    }
}
