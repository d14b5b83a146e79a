/*
 * Writes the chosen colour into the view model's model, posts the raw int on colorEvent, then
 * republishes that same model object as the customization result.
 */
package app.viewmodel

import com.brivirel.productive.data.model.Color
import kotlinx.coroutines.CoroutineScope

class HabitColorUpdater(
        private val viewModel: StatsViewModel,
        private val color: Int
) {

    suspend fun update(scope: CoroutineScope) {
        viewModel.model
                .also { it.color = Color.of(color) }
                .also { viewModel.colorEvent.value = color }
        viewModel.customizationResult.value = viewModel.model
    }
}
