package com.brivirel.android.config

import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import java.io.IOException
import me.i_2
import me.y_2
import ne.b_2
import re.a_2
import re.c_2
import re.d_2

internal class AuthConfig {
    @b_2("apiKey")
    var apiKey: String? = null

    @b_2("serverUrl")
    var serverUrl: String? = null

    class TypeAdapter(@Suppress("unused") private val mGson: i_2) : y_2<AuthConfig>() {
        @Throws(IOException::class)
        override fun write(out: c_2, value: AuthConfig?) {
            if (value == null) {
                out.i0()
                return
            }

            // Null properties are left out, so reading the output back gives null for them too.
            out.l()
            if (value.apiKey != null) {
                out.S("apiKey")
                out.x0(value.apiKey)
            }
            if (value.serverUrl != null) {
                out.S("serverUrl")
                out.x0(value.serverUrl)
            }
            out.Q()
        }

        @Throws(d_2::class)
        override fun read(input: a_2): AuthConfig? {
            val token = input.Z0()
            if (re.b_2.NULL == token) {
                input.V0()
                return null
            }

            // Any value other than an object or null is skipped and yields null instead of failing
            // the whole parse.
            if (re.b_2.BEGIN_OBJECT != token) {
                input.f1()
                return null
            }

            input.d()
            val value = AuthConfig()
            while (input.n0()) {
                // Unknown names are skipped, so extra keys in the JSON do not break reading.
                when (input.T0()) {
                    "apiKey" -> value.apiKey = TypeAdapters.n.read(input)
                    "serverUrl" -> value.serverUrl = TypeAdapters.n.read(input)
                    else -> input.f1()
                }
            }
            input.Q()
            return value
        }

        companion object {
            @JvmField
            val TYPE_TOKEN: TypeToken<AuthConfig> = TypeToken.get(AuthConfig::class.java)
        }
    }
}
