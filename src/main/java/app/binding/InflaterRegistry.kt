/*
 * Supplies a cached c_2 inflater for FragmentChallengeCompletionAwardBinding, which is resolved
 * once by reflection and reused on later calls.
 */
package app.binding

import E3.c_2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brivirel.productive.databinding.FragmentChallengeCompletionAwardBinding
import java.lang.reflect.Method

object InflaterRegistry {
    @JvmField
    val inflaterCache: MutableMap<Class<out ViewBinding>, c_2<out ViewBinding>> = LinkedHashMap()
    @JvmField
    val bindingCache: MutableMap<Class<out ViewBinding>, c_2<out ViewBinding>> = LinkedHashMap()

    @JvmStatic
    fun getBindingInflater(): c_2<out ViewBinding> {
        var inflater = inflaterCache[FragmentChallengeCompletionAwardBinding::class.java]
        if (inflater == null) {
            try {
                // The three-argument static inflate is tried first. When it exists,
                // ReflectiveInflater calls it with no parent and attachToParent false.
                val inflate: Method = FragmentChallengeCompletionAwardBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    java.lang.Boolean.TYPE,
                )
                inflater = ReflectiveInflater<ViewBinding>(inflate)
            } catch (ignored: NoSuchMethodException) {
                // Bindings of <merge> layouts only offer inflate(LayoutInflater, ViewGroup)
                FragmentChallengeCompletionAwardBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)

                // Reached only when the two-argument inflate exists. Otherwise that getMethod
                // throws NoSuchMethodException out of this method and nothing is cached.
                inflater = UnsupportedInflater<ViewBinding>()
            }
            inflaterCache[FragmentChallengeCompletionAwardBinding::class.java] = inflater
        }
        return inflater!!
    }


}
