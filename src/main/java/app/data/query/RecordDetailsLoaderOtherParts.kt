package app.data.query

import app.db.schema.TypeConverters

import H.LazyListScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.HabitRecordView
import i0.ComposableLambdaImpl
import app.brimedex.ui.ItemListContent
import app.brimedex.ui.SectionHeaderContent
import sectionlist.model.Section
import sectionlist.model.SectionItem

// One callback class serving several jobs, chosen by kind.
/**
 * Split from RecordDetailsLoader: the branches (else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class RecordDetailsLoaderOtherParts(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val value: Any) :
    Function1<Any?, Any?> {
    /**
     * Kind 0 reads one record by id over the connection in p1; any other kind adds rows to the
     * LazyListScope in p1 from the sections in owner.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        else -> {
            // owner must be a List of Section and value the callback that every item row receives.
            val section = p1 as LazyListScope
            for (group in owner as List<Section>) {
                // Only sections with a title get a header row
                if (group.title != null) {
                    section.c(ComposableLambdaImpl(2010023355, true, SectionHeaderContent(group)))
                }
                // Item rows follow their own section's header, so row order follows the order of
                // sections and items in owner.
                for (item in group.items) {
                    LazyListScope.e(
                        section,
                        null,
                        ComposableLambdaImpl(1658135361, true, ItemListContent(item, value as (SectionItem) -> Unit)),
                        3
                    )
                }
            }
            // Rows are added to the scope as a side effect; the result is only Unit.
            Unit
        }
    }
}
