/*
 * Inflater for bindings that offer no detached inflate: a always throws IllegalArgumentException
 * and never returns a binding.
 */
package app.binding

import E3.c_2
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

internal class UnsupportedInflater<VB: ViewBinding> : c_2<VB>(){
    override fun a(layoutInflater: LayoutInflater): VB {
        throw IllegalArgumentException(
            " supports inflate only with attachToParent=true" +
                    c_2::class.java.simpleName
        )
    }
}
