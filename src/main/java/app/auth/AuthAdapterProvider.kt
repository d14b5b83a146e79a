/*
 * Lazily builds a value chosen by kind: 0 yields the Moshi adapter for AuthorizeResponse, other
 * kinds delegate to calls on the cast target.
 */
package app.auth

import Zf.H_2
import Zf.g0_2
import com.dormevan.oracle.impl.authentication.AuthorizeResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
class AuthAdapterProvider(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
            0 -> (target as Moshi).adapter<AuthorizeResponse>()
            1 -> g0_2.a((target as H_2).i())
            else -> (target as sg.x_2).k()
        }
}
