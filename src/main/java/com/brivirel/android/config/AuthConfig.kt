/*
 * Holds an API key and server URL read from JSON through a hand-written Gson adapter that maps the
 * "apiKey" and "serverUrl" keys directly, without reflection. The nested adapter's read builds a
 * fresh instance field by field from an object token. Its write emits only the non-null fields, so
 * nulls are left out rather than written as JSON nulls. TYPE_TOKEN supplies the type key for
 * AuthConfig.
 */
package com.brivirel.android.config

import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import java.io.IOException
import com.google.gson.Gson as i_2
import com.google.gson.TypeAdapter as y_2
import com.google.gson.annotations.SerializedName as b_2
import com.google.gson.stream.JsonReader as a_2
import com.google.gson.stream.JsonWriter as c_2
import com.google.gson.stream.MalformedJsonException as d_2
import com.google.gson.stream.JsonToken

internal class AuthConfig {
    @b_2("apiKey")
    var apiKey: String? = null

    @b_2("serverUrl")
    var serverUrl: String? = null

    class TypeAdapter(@Suppress("unused") private val mGson: i_2) : y_2<AuthConfig>() {
        @Throws(IOException::class)
        override fun write(out: c_2, value: AuthConfig?) {
            if (value == null) {
                out.nullValue()
                return
            }

            out.beginObject()
            // Null fields are omitted entirely, so reading the output back yields the same nulls.
            if (value.apiKey != null) {
                out.name("apiKey")
                out.value(value.apiKey)
            }
            if (value.serverUrl != null) {
                out.name("serverUrl")
                out.value(value.serverUrl)
            }
            out.endObject()
        }

        @Throws(d_2::class)
        override fun read(input: a_2): AuthConfig? {
            val token = input.peek()
            if (JsonToken.NULL == token) {
                input.nextNull()
                return null
            }

            // Any value that is neither null nor an object, such as a string or an array, is
            // consumed and read as null instead of throwing.
            if (JsonToken.BEGIN_OBJECT != token) {
                input.skipValue()
                return null
            }

            input.beginObject()
            val value = AuthConfig()
            while (input.hasNext()) {
                // Unknown keys are skipped, and a repeated key overwrites the earlier value.
                when (input.nextName()) {
                    "apiKey" -> value.apiKey = TypeAdapters.STRING.read(input)
                    "serverUrl" -> value.serverUrl = TypeAdapters.STRING.read(input)
                    else -> input.skipValue()
                }
            }
            input.endObject()
            return value
        }

        companion object {
            @JvmField
            val TYPE_TOKEN: TypeToken<AuthConfig> = TypeToken.get(AuthConfig::class.java)
        }
    }
}
