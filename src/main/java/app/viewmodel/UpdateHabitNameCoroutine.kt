package app.viewmodel

import app.flow.optionalOf

class UpdateHabitNameCoroutine(
    val viewModel: HabitCustomizationViewModel,
    val name: String
) {
    suspend operator fun invoke() {
        val model = viewModel.model
        model.name = name.optionalOf()
        // Publishes the model once the name is set.
        viewModel.resultLiveData.value = viewModel.model
    }
}
