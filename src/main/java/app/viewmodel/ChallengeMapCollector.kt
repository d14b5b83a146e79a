/*
 * Turns a flow of challenge views into a flow of (inactive, enabled, bottom offset) triples for
 * the wrapped collector. Each value is cast to ChallengeView, and its preset id is checked against
 * the view model's settings.
 */
package app.viewmodel

import app.core.applicationContext
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import kotlinx.coroutines.flow.FlowCollector

class ChallengeMapCollector<T>(
    private val upstream: FlowCollector<Triple<Boolean, Boolean, Int>>,
    private val viewModel: ChallengeViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val view = value as ChallengeView
        val isInactive: Boolean = !view.isActive
        val presetId: ValidId = view.presetId
        val isEnabled: Boolean = viewModel.settings.hasHabitForPreset(presetId)
        // Inactive challenges take a pixel offset from a dimension resource; active ones get zero.
        val bottomOffset: Int = if (isInactive) viewModel.applicationContext().resources
            .getDimensionPixelSize(2131165289) else 0
        upstream.emit(Triple(isInactive, isEnabled, bottomOffset))
    }

}
