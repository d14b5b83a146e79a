/*
 * A single function object that picks its work by kind. Kinds 1 to 4 pass the value to a static
 * handler on the fragment held as owner. Kind 0 converts an Int through TypeConverters, and any
 * other kind builds an InfoTextEntity from a ChallengeSortItem. The casts on owner and value must
 * match the kind, or invoke throws ClassCastException.
 */
package app.database.migrations

import app.core.FocusState
import app.core.Pair2
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.InfoTextEntity
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import com.brivirel.productive.ui.screens.records.RecordsStatFragment
import app.viewmodel.ChallengeViewModel
import app.outcome.ChallengeSortItem

/**
 * kind is fixed at construction and selects the branch. owner is cast to a different type in each
 * branch.
 */
class FragmentCallback(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                (owner as Migration5To6).repeatSettings
                // value must be a non-null Int here, or the cast throws. The call returns whatever
                // TypeConverters.fromInt yields.
                TypeConverters.fromInt(value as Int)
            }
            1 -> ChallengeFragment.onHeaderChanged(owner as ChallengeFragment, value as ChallengeViewModel.HeaderModel)
            2 -> HabitCustomizationFragment.handleFocusState(owner as HabitCustomizationFragment, value as FocusState)
            3 -> OnboardingCreateFragment.onNavigationRequested(owner as OnboardingCreateFragment, value as Pair2)
            4 -> RecordsStatFragment.onTitleChanged(owner as RecordsStatFragment, value as String)
            else -> run {
                // Destructuring takes the item's first three components in order. Each part is
                // then cast to the entity's id or resource type, and owner supplies the
                // InfoTextType.
                val (id, contentId, description) = value as ChallengeSortItem
                InfoTextEntity(
                    id = id as ValidId,
                    contentId = contentId as ValidId,
                    type = owner as InfoTextType,
                    description = description as StringResId
                )
            }
        }
    }
}
