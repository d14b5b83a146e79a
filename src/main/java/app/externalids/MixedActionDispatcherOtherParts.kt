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
import app.productive.concierge.StoredExternalId
import app.productive.concierge.StoredExternalIds
import app.db.schema.TypeConverters
import app.items.ItemState
import app.menu.ShowMenuCoroutine
import app.records.ChallengePromiseState
import app.reminders2.HabitReminderPresenter
import app.resources2.getResourceId
import app.showcase.ShowcaseInfoRenderer
import app.showcase.animation.ShowCaseRectAnimator
import app.showcase.applyShowcaseStyle
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.habitsLock.HabitsLockFragment
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingStartFragment
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment
import com.brivirel.productive.ui.screens.settings.RemoveAccountFragment
import com.brivirel.productive.util.proposal.proposals.Suggestion
import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.toptas.fancyshowcase.FancyShowCaseView

// Bundles several unrelated actions; arity picks the one that runs on the given receiver.
/**
 * Split from MixedActionDispatcher: the branches of this R8-merged lambda group that belong to other parts,
 * lines kept as they were. Left out of the build until those parts come in.
 */
class MixedActionDispatcherOtherParts(val receiver: Any?, val arity: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (arity) {
            // Arity 0 copies value, expiration timestamp and scope into a new StoredExternalId and
            // sets it as the builder's appSetId.
            0 -> {
                val storedIds = param as StoredExternalIds.Builder
                val storedId = StoredExternalId.newBuilder()
                val appSetId = receiver as Id.Predefined.External.AppSetId
                val value = appSetId.value
                // Each setter on a builder is preceded by u() on that same builder, so keep that
                // pairing when adding fields.
                storedId.u()
                StoredExternalId.setValue(storedId.b as StoredExternalId, value)
                val expirationTimestamp = appSetId.expirationTimestamp
                storedId.u()
                StoredExternalId.setExpirationTimestamp(storedId.b as StoredExternalId, expirationTimestamp)
                val scope = appSetId.scope
                storedId.u()
                StoredExternalId.setScope(storedId.b as StoredExternalId, scope)
                val built = storedId.s() as StoredExternalId
                storedIds.u()
                StoredExternalIds.setAppSetId(storedIds.b as StoredExternalIds, built)
                Unit
            }
            2 -> {
                val enabled = param as Boolean
                // Runs in GlobalScope, so this returns before the menu action completes and the
                // action is not cancelled with the screen.
                GlobalScope.launch(
                    block = ShowMenuCoroutine(null, receiver as ItemState, enabled)
                )
                Unit
            }
            // Replaces any showcase and tutorial animation already on the activity with new ones
            // built around the two rects in param.
            3 -> {
                val rects = param as Pair<*, *>
                val activity = receiver as MainActivity
                activity.binding.drawerLayout.setDrawerLockMode(1)
                val targetRect = rects.first as Rect
                val secondRect = rects.second as Rect
                // The previous showcase is handled here because activity.showcaseView is
                // overwritten below and the old reference is then lost.
                activity.showcaseView?.b()

                // System bar insets are only taken into account on API 35 and above.
                val systemInsets = if (Build.VERSION.SDK_INT >= 35) {
                    val view = activity.findViewById<View>(android.R.id.content)
                    ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.systemBars())
                } else null
                // Below API 35, or when root insets are unavailable, Insets.NONE leaves the rects
                // unshifted.
                val insets = systemInsets ?: Insets.NONE

                val builder = FancyShowCaseView.Builder(activity)
                applyShowcaseStyle(builder, activity, targetRect)
                builder.e = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)
                builder.f = null
                val renderer = ShowcaseInfoRenderer(insets)
                builder.b = 2131558564
                builder.d = renderer
                val showcase = builder.a()
                activity.showcaseView = showcase
                showcase.a()
                val startRect = Rect()
                // The old animator is stopped before tutorialHelper is reassigned, so it is not
                // left running without a reference.
                activity.tutorialHelper?.stop()

                val top = insets.top
                // Only the top edges move down by the top inset, so each rect gets taller. For
                // example, with a top inset of 40, (0,100,200,300) becomes (0,140,200,300).
                val shiftedTarget = Rect(targetRect.left, targetRect.top + top, targetRect.right, targetRect.bottom)
                val shiftedSecond = Rect(secondRect.left, secondRect.top + top, secondRect.right, secondRect.bottom)
                val animator = ShowCaseRectAnimator.create(showcase, startRect, shiftedTarget, shiftedSecond)
                // The animation begins 500 ms after start() is called.
                animator.setStartDelay(500L)
                activity.tutorialHelper = animator
                animator.start()
                Unit
            }
            4 -> ChallengeFragment.onSuggestionClick(
                receiver as ChallengeFragment,
                param as Suggestion
            )
            5 -> HabitsLockFragment.onHabitsLoaded(
                receiver as HabitsLockFragment,
                param as List<Nothing>
            )
            6 -> HabitPeriodFragment.onPeriodSelected(
                receiver as HabitPeriodFragment,
                param as Int
            )
            7 -> OnboardingStartFragment.observeLogin(
                receiver as OnboardingStartFragment,
                param as Boolean
            )
            8 -> RecordsBaseFragment.onSkipRequested(
                receiver as RecordsBaseFragment,
                param as ChallengePromiseState
            )
            9 -> RemoveAccountFragment.handleResult(
                receiver as RemoveAccountFragment,
                param as Int
            )
            else -> {
                // Every arity outside 0 to 9 lands here. The name is resolved as a "string"
                // resource in the presenter's context.
                val name = param as String
                val context = (receiver as HabitReminderPresenter).context
                context.getResourceId(name, "string")
            }
        }
    }
}
