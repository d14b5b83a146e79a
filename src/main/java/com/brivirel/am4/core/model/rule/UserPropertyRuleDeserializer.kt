/*
 * Gson deserializer that builds a UserPropertyRule of type USER_PROPERTY from a JSON object.
 * value_type defaults to STRING when the key is absent. Null input, or any error while reading
 * fields, yields a NoRule of type NO instead of propagating.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.AmLogger
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class UserPropertyRuleDeserializer : JsonDeserializer<Rule> {

	companion object

	override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): Rule {
		val data = json?.asJsonObject ?: return NoRule(RuleType.NO)

		return try {
			val comparation = context.deserialize<Comparation>(data["comparation"], Comparation::class.java)
			val relation = context.deserialize<Relation>(data["relation"], Relation::class.java)
			val key = context.deserialize<String>(data["key"], String::class.java)
			val value = context.deserialize<String>(data["value"], String::class.java)
			// A value_type key that is present but deserializes to null fails the non-null
			// assertion here, and the catch below handles it.
			val valueType = data["value_type"]?.let {
				context.deserialize<ValueType>(it, ValueType::class.java)!!
			} ?: ValueType.STRING

			UserPropertyRule(
				type = RuleType.USER_PROPERTY,
				comparation = comparation,
				relation = relation,
				key = key,
				value = value,
				valueType = valueType
			)
		} catch (t: Throwable) {
			// Catches Throwable, so any failure while reading fields or constructing the rule
			// becomes NoRule rather than aborting the surrounding parse.
			AmLogger.warn("Error during parsing UserProperty rule. Fallback on NoRule")
			NoRule(RuleType.NO)
		}
	}
}
