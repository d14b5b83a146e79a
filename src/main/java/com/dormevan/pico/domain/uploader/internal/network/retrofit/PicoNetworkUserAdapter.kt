package com.dormevan.pico.domain.uploader.internal.network.retrofit

import com.dormevan.pico.domain.entities.network.PicoNetworkUser
import com.dormevan.pico.domain.entities.network.PicoNetworkUserJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** Serializes the event's user with its own adapter (field names as the collector reads them). */
class PicoNetworkUserAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == PicoNetworkUser::class.java && annotations.isEmpty()) PicoNetworkUserJsonAdapter(moshi) else null
}
