package app.viewmodel

/**
 * Set new goal state for an onboarding habit.
 *
 * @param viewModel
 * view model that holds an units goal.
 * @param goalText
 * user entered goal number string.
 */
internal class OnboardingGoalChange(
    private val viewModel: OnboardingCreateViewModel,
    private val goalText: String
) {

    fun invoke() {
        val model = viewModel.currSnapshot.unitsGoal
        /*
                    Set goal number
                 */
        // Non-numeric text, or a number outside the Int range, gives goal 0.
        model.goal = goalText.toIntOrNull() ?: 0

        /*
            Set goal label text
         */
        val unit = model.unitOfMeasurement
        // Formats the goal read back from the snapshot rather than the parsed value.
        viewModel.unitLabel.value = viewModel.unitFormatter.formatQuantity(
            viewModel.currSnapshot.unitsGoal.goal,
            unit,
            true
        )

        /*
            Change save button visibility
         */
        val goal = viewModel.currSnapshot.unitsGoal.goal
        val enabled = viewModel.currSnapshot.unitsGoal.enabled
        // Goals 0 and 1 enable saving on an enabled model; 2 or more disable it.
        viewModel.isSaveEnabled.value = goal < 2 && enabled
    }
}
