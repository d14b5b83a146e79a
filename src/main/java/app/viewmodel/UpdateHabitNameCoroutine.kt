/*
 * Writes the new name into the view model's model, then republishes that model through
 * customizationResult.
 */
package app.viewmodel

import app.flow.optionalOf

class UpdateHabitNameCoroutine(
    val viewModel: StatsViewModel,
    val name: String
) {
    suspend operator fun invoke() {
        val model = viewModel.model
        model.name = name.optionalOf()
        viewModel.customizationResult.value = viewModel.model
    }
}
