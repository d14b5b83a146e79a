/*
 * Moshi JSON adapter for ErrorResponse over the keys error, message, error_code and httpCode. The
 * first three feed the constructor, and whether error was read decides between the plain
 * constructor and a cached synthetic defaults constructor. httpCode is assigned afterwards as a
 * property. Writing emits all four keys.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("error", "message", "error_code", "httpCode")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "error")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "errorCode")

    @Volatile
    private var constructorRef: Constructor<ErrorResponse>? = null

    override fun fromJson(reader: JsonReader): ErrorResponse {
        reader.beginObject()
        // errorCode_ and its flag hold the httpCode value apart from the constructor arguments, so
        // a JSON null can be told apart from an absent key.
        var errorCode_: Int? = null
        var errorCode_isSet = false
        // Only bit 0, for error, is ever cleared; the other arguments get no mask bits.
        var localMask = -1
        var error: Boolean? = false
        var message: String? = null
        var errorCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    error = this.booleanAdapter.fromJson(reader)
                    if (error == null) {
                        throw Util.unexpectedNull("error", "error", reader)
                    } else {
                        // -2 is -1 with bit 0 cleared, marking error as supplied.
                        localMask = -2
                    }
                }

                // message and error_code accept JSON null without a check.
                1 -> message = this.stringAdapter.fromJson(reader)
                2 -> errorCode = this.nullableIntAdapter.fromJson(reader)
                3 -> {
                    errorCode_ = this.nullableIntAdapter.fromJson(reader)
                    errorCode_isSet = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Example: {"error":true} gives mask -2 and the plain constructor; an object without error
        // keeps -1 and goes through the synthetic constructor.
        val result = if (localMask == -2) {
            ErrorResponse(error!!, message, errorCode)
        } else {
            // Looked up once and cached; concurrent first calls may each store an equivalent
            // constructor.
            val localConstructorRef = this.constructorRef ?: ErrorResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            localConstructorRef.newInstance(error, message, errorCode, localMask, null)
        }
        // Example: {"httpCode":null} sets httpCode to null, while omitting the key leaves whatever
        // value the constructor gave it.
        if (errorCode_isSet) {
            result.httpCode = errorCode_
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        this.booleanAdapter.toJson(writer, value.error)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("error_code")
        // Null values here go through JsonWriter, which drops the key unless serializeNulls is on.
        this.nullableIntAdapter.toJson(writer, value.errorCode)
        writer.name("httpCode")
        this.nullableIntAdapter.toJson(writer, value.httpCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ErrorResponse")
        append(')')
    }
}
