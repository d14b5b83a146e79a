/*
 * Helpers for a Protobuf-lite DataStore that edit a message through its builder and read a field's
 * flow with a fallback.
 */
package app.datastore

import datastore.read.DataStore
import app.datastore.read.FieldSignature
import com.google.protobuf.GeneratedMessageLite
import flows.firstValue
import kotlinx.coroutines.flow.catch

/**
 * Replaces the stored message with a copy rebuilt through transform.
 */
suspend inline fun <S: GeneratedMessageLite.Builder<T, S>, T : GeneratedMessageLite<T, S>> DataStore<T>.update(
    crossinline transform: S.() -> Unit
) {
    updateData { it.buildMessage(transform) }
}

inline fun <S: GeneratedMessageLite.Builder<T, S>, T : GeneratedMessageLite<T, S>> T.buildMessage(
    transform: S.() -> Unit
): T {
    return toBuilder().apply(transform).build()
}

/**
 * Returns the first value of data, cast unchecked to the caller's T.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T: Any> FieldSignature.readFlow(prototype: GeneratedMessageLite<*, *>?): T? {
    // Any upstream failure yields the given default message instead.
    return data.catch {
        emit(prototype)
    }.firstValue() as T?
}
