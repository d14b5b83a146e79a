/*
 * Runs one of three unrelated actions, chosen by arity. Arity 1 runs the same habits query as
 * HabitQueryDispatcher on a passed SQLiteConnection and returns the HabitEntity list. Arity 3
 * takes a Pair of Rects and shows a tutorial showcase over the MainActivity receiver, with a
 * delayed highlight animation. Any other arity looks up a string resource id by name through a
 * HabitReminderPresenter's context. Each branch casts param, and branches other than 1 also cast
 * receiver, so a wrong type throws ClassCastException. The showcase branch replaces the activity's
 * showcaseView and tutorialHelper, hiding or releasing the previous ones first.
 */
package app.externalids

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.ui.screens.main.MainActivity
import app.showcase.ShowcaseInfoRenderer
import app.showcase.animation.ShowCaseRectAnimator
import app.showcase.apply
import me.toptas.fancyshowcase.FancyShowCaseView
import app.reminders2.HabitReminderPresenter
import app.resources2.getResourceId

// Bundles several unrelated actions; arity picks the one that runs on the given receiver.
class MixedActionDispatcher(val receiver: Any?, val arity: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (arity) {
            1 -> {
                val connection = param as SQLiteConnection
                val statement = connection.prepare("SELECT h.* FROM habits h INNER JOIN (SELECT habitVersions.id, habitVersions.habitId, habitVersions.repeat FROM habitVersions WHERE habitVersions.endInclusive = (SELECT MAX(hv2.endInclusive) FROM habitVersions hv2 WHERE hv2.habitId = habitVersions.habitId) ) hv ON h.id = hv.habitId WHERE h.deleted = 0 AND h.alwaysFree = 0 AND hv.repeat != 3")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val presetIdIndex = getColumnIndexOrThrow(statement, "presetId")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val iconIndex = getColumnIndexOrThrow(statement, "icon")
                    val colorIndex = getColumnIndexOrThrow(statement, "color")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updatedAt")
                    val deletedIndex = getColumnIndexOrThrow(statement, "deleted")
                    val alwaysFreeIndex = getColumnIndexOrThrow(statement, "alwaysFree")
                    val list = ArrayList<HabitEntity>()
                    // One HabitEntity is built per row. No rows give an empty list.
                    while (statement.step()) {
                        val id = ValidId(statement.getLong(idIndex))
                        val presetId = NonNullId.of(statement.getLong(presetIdIndex))
                        val name = TypeConverters.stringToNonEmptyString(
                            if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        )
                        val icon = TypeConverters.stringToDrawableResId(
                            if (statement.isNull(iconIndex)) null else statement.getText(iconIndex)
                        )
                        // Keeps only the low 32 bits of the stored value as the colour Int.
                        val color = Color(statement.getLong(colorIndex).toInt())
                        val createdAt = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(createdAtIndex))
                        val updatedAt = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(updatedAtIndex))
                        val deleted = statement.getLong(deletedIndex).toInt() != 0
                        val alwaysFree = statement.getLong(alwaysFreeIndex).toInt() != 0
                        list.add(HabitEntity(id, presetId, name, icon, color, createdAt, updatedAt, deleted, alwaysFree))
                    }
                    list
                } finally {
                    // Closes the statement even if building an entity throws.
                    statement.close()
                }
            }
            3 -> {
                // The first Rect is the target and the second goes to the animator as its second
                // rect. Both come from the caller.
                val rects = param as Pair<*, *>
                val activity = receiver as MainActivity
                activity.binding.drawerLayout.setDrawerLockMode(1)
                val targetRect = rects.first as Rect
                val secondRect = rects.second as Rect
                // Hides the showcase from any earlier call, so only the new one stays on screen.
                activity.showcaseView?.hide()

                // System bar insets are only taken into account on API 35 and above.
                val systemInsets = if (Build.VERSION.SDK_INT >= 35) {
                    val view = activity.findViewById<View>(android.R.id.content)
                    // The !! throws if the content view is missing. If the view has no root insets
                    // yet, the null falls through to zero insets.
                    ViewCompat.getRootWindowInsets(view!!)?.getInsets(WindowInsetsCompat.Type.systemBars())
                } else null
                // Below API 35, or without insets, this is Insets.NONE, so the rects below are not
                // shifted.
                val insets = systemInsets ?: Insets.NONE

                val builder = FancyShowCaseView.Builder(activity)
                builder.apply(activity, targetRect)
                builder.enterAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in))
                builder.exitAnimation(null)
                // The renderer gets the same insets that shift the rects below.
                val renderer = ShowcaseInfoRenderer(insets)
                builder.customView(2131558564, renderer)
                val showcase = builder.build()
                // The showcase is stored before show(), so a later call can hide it.
                activity.showcaseView = showcase
                showcase.show()
                val startRect = Rect()
                // Releases the previous animator before tutorialHelper is overwritten.
                activity.tutorialHelper?.releaseAnimator()

                val top = insets.top
                // Only the top edge moves down, and the bottom stays put, so the rect gets
                // shorter. For example, with a top inset of 60, (0,100,200,300) becomes
                // (0,160,200,300), and its height drops from 200 to 140.
                val shiftedTarget = Rect(targetRect.left, targetRect.top + top, targetRect.right, targetRect.bottom)
                val shiftedSecond = Rect(secondRect.left, secondRect.top + top, secondRect.right, secondRect.bottom)
                // The animation starts from an empty Rect and uses the shifted target and second
                // rects.
                val animator = ShowCaseRectAnimator.ShowCaseAnimatorFactory.create(showcase, startRect, shiftedTarget, shiftedSecond)
                // The highlight animation starts 500 ms after start(), once the showcase's fade-in
                // has begun.
                animator.setStartDelay(500L)
                activity.tutorialHelper = animator
                animator.start()
                // The showcase branch returns Unit, because its effect is only on the activity.
                Unit
            }
            else -> {
                val name = param as String
                val context = (receiver as HabitReminderPresenter).context
                // Returns whatever getResourceId yields for this name under the "string" type,
                // with no further checks.
                context.getResourceId(name, "string")
            }
        }
    }
}
