package com.brivirel.android.config

import android.app.Application
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import java.io.IOException
import me.i_2
import me.y_2
import ne.b_2
import re.a_2
import re.c_2
import re.d_2

internal class WebConfig {
    @b_2("app_id")
    var appId: String? = null

    @b_2("help_version")
    var helpVersion: String? = null

    @b_2("web_content_host")
    var webContentHost: String? = null

    /**
     * help_version is required, and a missing one throws IllegalArgumentException. A missing
     * app_id falls back to the package name, and a missing host falls back to a fixed default.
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
                out.i0()
                return
            }

            // Null properties are omitted, so toHelpConfig applies its defaults again after a
            // round trip.
            out.l()
            if (value.appId != null) {
                out.S("app_id")
                out.x0(value.appId)
            }
            if (value.helpVersion != null) {
                out.S("help_version")
                out.x0(value.helpVersion)
            }
            if (value.webContentHost != null) {
                out.S("web_content_host")
                out.x0(value.webContentHost)
            }

            out.Q()
        }

        @Throws(d_2::class)
        override fun read(input: a_2): WebConfig? {
            val token = input.Z0()
            if (re.b_2.NULL == token) {
                input.V0()
                return null
            }

            // A non-object value is skipped and returns null rather than throwing.
            if (re.b_2.BEGIN_OBJECT != token) {
                input.f1()
                return null
            }

            input.d()
            val value = WebConfig()
            while (input.n0()) {
                // Unknown keys are skipped. If a key repeats, the last value read wins because
                // each one overwrites the property.
                when (input.T0()) {
                    "app_id" -> value.appId = TypeAdapters.n.read(input)
                    "help_version" -> value.helpVersion = TypeAdapters.n.read(input)
                    "web_content_host" -> value.webContentHost = TypeAdapters.n.read(input)
                    else -> input.f1()
                }
            }
            input.Q()
            return value
        }

        companion object {
            @JvmField
            val TYPE_TOKEN: TypeToken<WebConfig> = TypeToken.get(WebConfig::class.java)
        }
    }
}
