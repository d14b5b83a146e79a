package app.data.query

import app.db.schema.TypeConverters

import androidx.lifecycle.Observer
import app.request.RequestEvent
import app.request.RequestState
import app.request.RequestTagHolder
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.PresetDetailView

/**
 * Split from PresetDetailQuery: the branches (else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class PresetDetailQueryOtherParts(
    val type: Int,
    val owner: Any,
    val argument: Any
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (type) {
            else -> with (p as RequestEvent) {
                @Suppress("UNCHECKED_CAST")
                val observer = owner as Observer<RequestEvent>
                // An observer without a tag gets null here, so it only receives events whose
                // requestTag is also null.
                val tag = (observer as? RequestTagHolder)?.tag
                if (requestTag == tag) {
                    val state = argument as RequestState
                    // Only the call that flips pending from true to false delivers the event.
                    // Later matching events are dropped until pending is set true again.
                    if (state.pending.compareAndSet(true, false)) observer.onChanged(this)
                }
                return Unit
            }
        }
    }
}
