package app.viewmodel

/**
 * Sets new [goalText] into the model [viewModel] state.
 * See [HabitUnitsGoalViewModel2.change].
 *
 * @param viewModel
 * view model that holds an units goal.
 * @param goalText
 * user entered goal number string.
 */
internal class UnitsGoalChange(
    private val viewModel: HabitUnitsGoalViewModel2,
    private val goalText: String
) {
    fun invoke() {
        val model = viewModel.model
        /*
            Calculate new goal
         */
        // Non-numeric text, or a number outside the Int range, gives goal 0.
        model.goal = goalText.toIntOrNull() ?: 0

        /*
            Set goal label text
         */
        val unit = model.unitOfMeasurement
        // The label is formatted from the goal just stored on the model.
        viewModel.textLiveData.value = viewModel
            .repository
            .formatQuantity(model.goal, unit, true)

        /*
            Change visibility
         */
        val goalCopy = model.copy()
        // The copy is taken after the goal change, so the posted model carries the new goal.
        val goal = goalCopy.goal
        val enabled = goalCopy.enabled
        // Visible only when the goal is zero and the model is enabled.
        viewModel.visibleLiveData.value = goal == 0 && enabled

        /*
            Send model
         */
        viewModel.modelLiveData.value = goalCopy
    }
}
