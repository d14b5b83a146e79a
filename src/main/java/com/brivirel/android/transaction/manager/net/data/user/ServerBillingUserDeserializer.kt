/*
 * Turns a JSON object into a ServerBillingUser whose accounts come one per top-level entry. Each
 * entry's key is the billing type and its value is an object holding the account fields. The Gson
 * context resolves the key to a ServerBillingType, and a private extension reads string fields
 * while keeping JSON null as Kotlin null.
 */
package com.brivirel.android.transaction.manager.net.data.user

import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Deserializes JSON View object to [ServerBillingUser].
 */
class ServerBillingUserDeserializer : JsonDeserializer<ServerBillingUser> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): ServerBillingUser {
        // A null element yields a user with no accounts, while a non-object element makes
        // asJsonObject throw.
        val userRaw = json?.asJsonObject ?: return ServerBillingUser(listOf())
        // Each entry is keyed by billing type and holds the account data
        val userData = userRaw.entrySet().map {
            // A missing or JSON-null id falls back to an empty string instead of failing the whole
            // parse.
            val id = it.value.asJsonObject[KEY_ID]?.toStringValue() ?: ""
            // Keys the context cannot map fall back to Unsupported, so the entry is still kept as
            // an account.
            val billingType = parseBillingType(it.key, context) ?: ServerBillingType.Unsupported
            val sourceApp = it.value.asJsonObject[KEY_SOURCE_APP]?.toStringValue()

            ServerBillingAccount(id, billingType, sourceApp)
        }
        return ServerBillingUser(userData)
    }

    /**
     * Any exception from the context is swallowed and reported as null, as is a null result.
     */
    private fun parseBillingType(value: String, context: JsonDeserializationContext): ServerBillingType? {
        return kotlin.runCatching {
            context.deserialize<ServerBillingType?>(JsonPrimitive(value), ServerBillingType::class.java)
        }.getOrNull()
    }

    /**
     * Reads primitives as text, so a number becomes its string form, while an object or array
     * makes asString throw.
     */
    private fun JsonElement.toStringValue() = if (isJsonNull) null else asString

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_SOURCE_APP = "source_app"
    }
}
