/*
 * Inflates by invoking the wrapped static inflate method with a null receiver, no parent and
 * attachToParent false, then casts the result.
 */
package app.binding

import E3.c_2
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

internal class ReflectiveInflater<VB : ViewBinding>(@JvmField val inflater: Method) :
    c_2<VB>() {
    @Suppress("UNCHECKED_CAST")
    override fun a(layoutInflater: LayoutInflater): VB = inflater(null, layoutInflater, null, false) as VB
}
