/*
 * Reads and writes User.AuthenticationResponse as a JSON object with the keys identity_token,
 * auth_url and refresh_token. identity_token is delegated to whatever adapter Moshi supplies for
 * IdentityToken, while the two URLs and tokens use String adapters. fromJson collects the fields
 * in any order and records in a bitmask whether refresh_token was seen. If it was, the plain
 * constructor is used; if not, a cached reflective constructor gets the mask so it can apply the
 * default for refreshToken.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_AuthenticationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User.AuthenticationResponse>() {

    /**
     * The order of these names gives the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options = JsonReader.Options.of("identity_token", "auth_url", "refresh_token")

    /**
     * The last argument is only the property name Moshi reports in errors, not the JSON key.
     */
    private val identityTokenAdapter: JsonAdapter<IdentityToken> = moshi.adapter(
        IdentityToken::class.java, emptySet(), "identityToken"
    )

    private val authUrlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "authUrl"
    )

    private val refreshTokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "refreshToken"
    )

    override fun toString(): String = "GeneratedJsonAdapter(User.AuthenticationResponse)"

    override fun fromJson(reader: JsonReader): User.AuthenticationResponse {
        reader.beginObject()
        var identityToken: IdentityToken? = null
        var authUrl: String? = null
        var refreshToken: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    identityToken = this.identityTokenAdapter.fromJson(reader)
                    // An explicit JSON null for identity_token or auth_url fails at once, with
                    // both the Kotlin and the JSON name in the message.
                    if (identityToken == null) {
                        throw Util.unexpectedNull("identityToken", "identity_token", reader)
                    }
                }
                1 -> {
                    authUrl = this.authUrlAdapter.fromJson(reader)
                    if (authUrl == null) {
                        throw Util.unexpectedNull("authUrl", "auth_url", reader)
                    }
                }
                2 -> {
                    refreshToken = this.refreshTokenAdapter.fromJson(reader)
                    // Bit 2 is cleared whether or not refresh_token is null, so an explicit null
                    // reaches the constructor as null rather than as the default.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input with only identity_token and auth_url leaves mask at -1, which is not
        // -5, so the else branch runs with bit 2 set.
        return if (mask == 0xfffffffb.toInt()) {
            if (identityToken == null) {
                throw Util.missingProperty("identityToken", "identity_token", reader)
            }
            if (authUrl == null) {
                throw Util.missingProperty("authUrl", "auth_url", reader)
            }
            User.AuthenticationResponse(identityToken, authUrl, refreshToken)
        } else {
            // Synthetic constructor that applies the defaults for the bits still set
            val localConstructor = this.constructor
                ?: User.AuthenticationResponse::class.java.getDeclaredConstructor(IdentityToken::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            // These checks run after the constructor lookup but before newInstance, so a missing
            // required key fails before the object is built.
            if (identityToken == null) {
                throw Util.missingProperty("identityToken", "identity_token", reader)
            }
            if (authUrl == null) {
                throw Util.missingProperty("authUrl", "auth_url", reader)
            }
            // mask and a null marker fill the two extra synthetic parameters.
            localConstructor.newInstance(identityToken, authUrl, refreshToken, mask, null)
        }
    }

    @Volatile
    private var constructor: Constructor<User.AuthenticationResponse>? = null

    /**
     * All three keys are written in a fixed order; whether a null refresh_token appears in the
     * output is left to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: User.AuthenticationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identity_token")
        this.identityTokenAdapter.toJson(writer, value_.identityToken)
        writer.name("auth_url")
        this.authUrlAdapter.toJson(writer, value_.authUrl)
        writer.name("refresh_token")
        this.refreshTokenAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
