/*
 * Wraps a SuspendWrapper source so each upstream value goes through a RemoteSettingsLoader mapper
 * before it is emitted downstream. The mapper is skipped when the value equals the last key and a
 * non-null result is cached. The last key and cached result live in Ref.ObjectRef holders passed
 * in from outside, so they outlast one collection and are shared by every flow built with the same
 * refs.
 */
package app.mapping2

import app.oracle.settings.SuspendWrapper
import app.remote.RemoteSettingsLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapCachingFlow(
    private val source: SuspendWrapper,
    private val lastKey: Ref.ObjectRef<Any?>,
    private val cachedValue: Ref.ObjectRef<Any?>,
    private val mapper: RemoteSettingsLoader,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(
            MapCachingCollector(
                downstream = collector,
                lastKeyRef = lastKey,
                cachedValueRef = cachedValue,
                mapper = mapper,
            )
        )
    }

    private class MapCachingCollector(
        private val downstream: FlowCollector<Any?>,
        private val lastKeyRef: Ref.ObjectRef<Any?>,
        private val cachedValueRef: Ref.ObjectRef<Any?>,
        private val mapper: RemoteSettingsLoader,
    ) : FlowCollector<Any?> {
        // Reuses the cached result while the incoming value equals the last mapped one
        override suspend fun emit(value: Any?) {
            val mapped = if (value == lastKeyRef.element) {
                val cached = cachedValueRef.element
                // A null cached result counts as missing, so a mapper that returns null is called
                // again on every repeat of the same value.
                if (cached != null) {
                    cached
                } else {
                    val result = mapper.invoke(value)
                    lastKeyRef.element = value
                    cachedValueRef.element = result
                    result
                }
            } else {
                // A new value replaces both the key and the cached result, so only one mapping is
                // remembered at a time.
                val result = mapper.invoke(value)
                lastKeyRef.element = value
                cachedValueRef.element = result
                result
            }

            downstream.emit(mapped)
        }
    }
}
