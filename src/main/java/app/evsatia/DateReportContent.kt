/*
 * Compose content that shows a text item fed by the deps date flow, mapped with a dd/MM/yyyy HH:mm
 * formatter, using a cursor built from the same deps.
 */
package app.evsatia

import androidx.compose.runtime.Composer
import app.cursor.CursorUtil
import app.menu.FlowAdapter
import app.menuview.FlowTextItem
import oracle.OracleDeps
import java.text.SimpleDateFormat
import java.util.Locale

class DateReportContent(private val deps: OracleDeps) : Function3<Function1<*, *>, Composer, Int, Unit> {

    override fun invoke(it: Function1<*, *>, composer: Composer, changed: Int) {
        // Skips the whole group when both the changed flags and the composer allow it.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val timeFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())

            val cursor = CursorUtil.cursorFor(deps)

            FlowTextItem(
                FlowAdapter(cursor, 1),
                MappedFlow(deps.dateFlow, timeFormat, 0),
                composer,
                0
            )
        }
    }

}
