package com.dormevan.pico.domain.uploader.internal.network.retrofit

import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.dormevan.pico.domain.entities.network.PicoNetworkEventJsonAdapter
import com.dormevan.pico.domain.entities.network.PicoNetworkUser
import com.dormevan.pico.domain.entities.network.PicoNetworkUserJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Serializes the uploaded events and their user with their own adapters (field names as the collector
 * reads them), whatever the events' data type.
 */
class PicoNetworkUserAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = when {
        annotations.isNotEmpty() -> null
        type == PicoNetworkUser::class.java -> PicoNetworkUserJsonAdapter(moshi)
        Types.getRawType(type) == PicoNetworkEvent::class.java -> PicoNetworkEventJsonAdapter(moshi)
        else -> null
    }
}
