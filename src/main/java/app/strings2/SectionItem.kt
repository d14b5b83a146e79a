package app.strings2

import Me.FlexibleAdapter
import Pe.FlexibleItem
import Pe.HeaderAttachable
import Re.ViewHolder
import w3.None
import w3.Outcome
import w3.Some
import java.io.Serializable

internal abstract class SectionItem<H : TimeOfDayHeaderItem>(id: String, headerOption: Outcome<H>) :
    SwipeItem(id),
    HeaderAttachable,
    Serializable {
    /**
     * A null header is stored as None and read back as null.
     */
    override var header: H?
        get() = when (val option = headerOption) {
            is None -> null
            is Some -> option.value
        }
        set(value) {
            headerOption = if (value != null) Some(value) else None
        }
    private var headerOption = headerOption

    override fun bindViewHolder(
        adapter: FlexibleAdapter<FlexibleItem<*>>,
        holder: ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        this.position = position
        // Subclasses decide the edge from the adapter and position on every bind.
        edge = computeSection(adapter, position)
    }

    abstract fun computeSection(
        adapter: FlexibleAdapter<FlexibleItem<*>>,
        position: Int
    ): SwipeItem.SwipeEdge
}
