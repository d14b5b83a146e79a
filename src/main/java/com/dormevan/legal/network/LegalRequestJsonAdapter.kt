package com.dormevan.legal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts LegalRequest to and from a JSON object with two nested keys. Each nested value goes to
 * the adapter Moshi resolves for PrivacyPolicy or TermsOfService. Reading accepts keys in any
 * order, ignores unknown ones, and checks for missing ones only after the closing brace. Writing
 * always emits privacy_policy first.
 */
internal class LegalRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LegalRequest>() {

    /**
     * Indices 0 and 1 here are the branch numbers in fromJson, so both must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "privacy_policy", "terms_of_service"
    )

    /**
     * Both nested adapters are looked up once per instance. The nested classes' own adapters then
     * read their version keys.
     */
    private val privacyPolicyAdapter = moshi.adapter<LegalRequest.PrivacyPolicy>(LegalRequest.PrivacyPolicy::class.java, emptySet(), "privacyPolicy")
    private val termsOfServiceAdapter = moshi.adapter<LegalRequest.TermsOfService>(LegalRequest.TermsOfService::class.java, emptySet(), "termsOfService")

    override fun fromJson(reader: JsonReader): LegalRequest {
        var privacyPolicy: LegalRequest.PrivacyPolicy? = null
        var termsOfService: LegalRequest.TermsOfService? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once. A repeated key keeps its last value.
                0 -> privacyPolicy = privacyPolicyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacyPolicy", "privacy_policy", reader)
                1 -> termsOfService = termsOfServiceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("termsOfService", "terms_of_service", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both parts are required. An input like {"privacy_policy":{"version":"1"}} passes the
        // loop and then throws missingProperty for terms_of_service.
        return LegalRequest(
            privacyPolicy = privacyPolicy
                ?: throw Util.missingProperty("privacyPolicy", "privacy_policy", reader),
            termsOfService = termsOfService
                ?: throw Util.missingProperty("termsOfService", "terms_of_service", reader)
        )
    }

    /**
     * Null input throws instead of producing JSON null; wrapping the adapter with nullSafe() is
     * how to allow it.
     */
    override fun toJson(writer: JsonWriter, value: LegalRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("privacy_policy")
            privacyPolicyAdapter.toJson(this, value.privacyPolicy)
            name("terms_of_service")
            termsOfServiceAdapter.toJson(this, value.termsOfService)
            endObject()
        }
    }

    override fun toString() = "GeneratedJsonAdapter(LegalRequest)"
}
