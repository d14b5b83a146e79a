/*
 * Base row for a sectioned flexible list. It stores its optional header as an arrow Option and
 * exposes it to the adapter as a nullable value. On each bind it records the adapter position and
 * asks the subclass to compute its swipe edge.
 */
package app.strings2

import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder as ViewHolder
import java.io.Serializable

abstract class SectionItem<H : TimeOfDayHeaderItem>(id: String, headerOption: Outcome<H>) :
    SwipeItem(id),
    ISectionable<ViewHolder, H>,
    Serializable {
    /**
     * None maps to null and Some to its value, the reverse of the mapping in setHeader.
     */
    override fun getHeader(): H? = when (val option = headerOption) {
        is None -> null
        is Some -> option.value
    }

    override fun setHeader(value: H?) {
        headerOption = if (value != null) Some(value) else None
    }
    private var headerOption = headerOption

    /** Whether this row is shown under a header. */
    var hasHeader = false

    /** Id of the header whose section holds this row; null without one. */
    val sectionId: String? get() = header?.id

    /** Tie-break between rows of the same index. */
    open val sortKey: String get() = id

    override fun bindViewHolder(
        adapter: FlexibleAdapter<FlexibleItem<*>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        this.position = position
        // The edge comes from the subclass, which receives the adapter and the position just
        // stored.
        edge = computeSection(adapter, position)
    }

    abstract fun computeSection(
        adapter: FlexibleAdapter<*>,
        position: Int
    ): SwipeItem.SwipeEdge
}
