/*
 * Turns the units goal on or off and republishes the button, visibility and model LiveData;
 * setting value needs the main thread.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class SwitchGoalLambda(
    private val viewModel: HabitUnitsGoalViewModel2,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        val model = viewModel.model
        model.enabled = enabled
        val buttonId = viewModel.getUnitButtonId()
        viewModel.selectedIdLiveData.value = buttonId
        viewModel.visibleLiveData.value = model.goal == 0 && model.enabled
        // A copy is published so observers get a new instance rather than the mutated model.
        viewModel.modelLiveData.value = model.copy()
    }
}
