package navargs

import android.os.Bundle

/** The check the Safe-Args `fromBundle` functions share: sets the args class's loader, then looks the key up. */
object NavArgsHelper {
    @JvmStatic
    fun containsArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        requireNotNull(bundle) { "Parameter specified as non-null is null: $name" }
        bundle.setClassLoader(argsClass.classLoader)
        return bundle.containsKey(key)
    }
}
