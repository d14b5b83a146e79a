package app.data.query

import app.db.schema.TypeConverters

import androidx.room.util.getColumnIndexOrThrow
import ui.text.TranslationTextValue
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import app.text.ClickableRange
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeHabitView
import com.brivirel.productive.data.model.view.HabitInfoTextView
import kotlin.jvm.internal.Ref

/**
 * Split from QueryFunction: the branches (else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class QueryFunctionOtherParts(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            else -> {
                // p0 is a text offset. Each range is tested on the empty span from v to v.
                val v = (p0 as Int)
                (this.owner as List<ClickableRange>).forEach {
                    // The text is read through the Ref on every iteration, so the value current at
                    // click time is used, not the value when this function was built.
                    val text = (this.argument as Ref.ObjectRef<TranslationTextValue>).element
                    // Every range whose tag covers the offset fires, so overlapping ranges can
                    // trigger more than one callback.
                    if (text.rangesAt(v, v, it.tag).firstOrNull() != null) {
                        // A range with no onClick does nothing.
                        it.link.onClick?.invoke()
                    }
                }
                return Unit
            }
        }
    }
}
