/*
 * Gson-mapped help-web settings read from snake_case JSON keys and turned into a non-null
 * HelpWebConfig. The nested adapter reads and writes the three fields by hand, skipping unknown
 * keys on input and omitting null fields on output. toHelpConfig applies the defaults after
 * parsing, so the JSON may leave out app_id and web_content_host but not help_version.
 */
package com.brivirel.android.config

import android.app.Application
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

internal class WebConfig {
    @b_2("app_id")
    var appId: String? = null

    @b_2("help_version")
    var helpVersion: String? = null

    @b_2("web_content_host")
    var webContentHost: String? = null

    /**
     * A missing help_version throws IllegalArgumentException, a missing app_id falls back to the
     * application's package name, and a missing host falls back to a fixed default. For example,
     * {"help_version":"3"} gives version "3", the package name as appId, and the default host.
     */
    fun toHelpConfig(app: Application): HelpWebConfig {
        return HelpWebConfig(
            version = helpVersion ?: throw IllegalArgumentException("'help_version' should be specified"),
            appId = appId ?: app.packageName,
            webContentHost = webContentHost ?: "content-host.example"
        )
    }

    class TypeAdapter(@Suppress("unused") private val mGson: i_2) : y_2<WebConfig>() {
        @Throws(IOException::class)
        override fun write(out: c_2, value: WebConfig?) {
            if (value == null) {
                out.nullValue()
                return
            }

            out.beginObject()
            // Null fields are left out rather than written as JSON nulls.
            if (value.appId != null) {
                out.name("app_id")
                out.value(value.appId)
            }
            if (value.helpVersion != null) {
                out.name("help_version")
                out.value(value.helpVersion)
            }
            if (value.webContentHost != null) {
                out.name("web_content_host")
                out.value(value.webContentHost)
            }

            out.endObject()
        }

        @Throws(d_2::class)
        override fun read(input: a_2): WebConfig? {
            val token = input.peek()
            if (JsonToken.NULL == token) {
                input.nextNull()
                return null
            }

            // A non-object value, such as a bare string, is consumed and read as null instead of
            // throwing.
            if (JsonToken.BEGIN_OBJECT != token) {
                input.skipValue()
                return null
            }

            input.beginObject()
            val value = WebConfig()
            while (input.hasNext()) {
                // Unrecognized keys are skipped, and a repeated key overwrites the earlier value.
                when (input.nextName()) {
                    "app_id" -> value.appId = TypeAdapters.STRING.read(input)
                    "help_version" -> value.helpVersion = TypeAdapters.STRING.read(input)
                    "web_content_host" -> value.webContentHost = TypeAdapters.STRING.read(input)
                    else -> input.skipValue()
                }
            }
            input.endObject()
            return value
        }

        companion object {
            @JvmField
            val TYPE_TOKEN: TypeToken<WebConfig> = TypeToken.get(WebConfig::class.java)
        }
    }
}
