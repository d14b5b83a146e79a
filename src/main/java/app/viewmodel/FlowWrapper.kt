/*
 * Wraps an upstream flow and picks how to collect it by which constructor built it. A
 * FlowTransform is applied through a TransformCollector, while a suspend function is handed to
 * nh.t_2 together with the downstream collector and a fresh reference.
 */
package app.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowWrapper private constructor(
    private val mode: Int,
    private val upstream: Flow<Any?>,
    private val extra: Any?
) : Flow<Any?> {

    constructor(
        extra: suspend (Any?) -> Any?,
        upstream: Flow<Any?>
    ) : this(1, upstream, extra)

    constructor(
        upstream: Flow<Any?>,
        transform: FlowTransform
    ) : this(0, upstream, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Mode 0 comes only from the transform constructor and mode 1 only from the
        // suspend-function constructor, so each cast of extra matches its mode.
        when (mode) {
            0 -> upstream.collect(TransformCollector(collector, extra as FlowTransform))
            else -> {
                // A new reference is made on every collect, so repeated collections do not share
                // it.
                val ref = Ref.ObjectRef<Any?>()
                upstream.collect(nh.t_2(ref, collector, extra as suspend (Any?) -> Any?))
            }
        }
    }
}
