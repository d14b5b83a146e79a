/*
 * When invoked, returns a Moshi adapter for TokenResponse if kind is 0, otherwise an all-null
 * Boolean array whose length matches the target array.
 */
package app.auth

import com.dormevan.oracle.impl.authentication.TokenResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
class TokenAdapterProvider(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
            0 -> (target as Moshi).adapter<TokenResponse>()
            else -> {  target as Array<*>
                            // One result slot per source
                            arrayOfNulls<Boolean>(target.size)
                        }
        }
}
