package app.viewmodel

/**
 * Sets new [goalText] into the model [viewModel] state.
 * See [HabitUnitsGoalViewModel.changeGoal].
 *
 * @param viewModel
 * view model that holds an units goal.
 * @param goalText
 * user entered goal number string.
 */
private class UnitsGoalChange(
    private val viewModel: HabitUnitsGoalViewModel,
    private val goalText: String
) {
    fun invoke() {
        val model = viewModel.model
        /*
            Calculate new goal
         */
        model.goal = ParserUtils.optionalOf(
            goalText.toIntOrNull()
        ).let {
            // Non-numeric text, or a number outside the Int range, gives goal 0.
            when (it) {
                is Some -> it
                    .unwrap()
                    .toInt()
                is None -> 0
            }
        }

        /*
            Set goal label text
         */
        val unit = model.unitOfMeasurement
        // The label is formatted from the goal just stored on the model.
        viewModel.textLiveData.value = viewModel
            .repository
            .format(model.goal, unit, true)

        /*
            Change visibility
         */
        val goalCopy = UnitsGoal.copy(model)
        // The copy is taken after the goal change, so the posted model carries the new goal.
        val (_, goal, _, enabled) = goalCopy
        // Visible only when the goal is zero and the model is enabled.
        viewModel.visibleLiveData.value = goal == 0 && enabled

        /*
            Send model
         */
        viewModel.modelLiveData.value = goalCopy
    }
}
