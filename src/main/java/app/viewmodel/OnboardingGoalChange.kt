package app.viewmodel

/**
 * Set new goal state for an onboarding habit.
 *
 * @param viewModel
 * view model that holds an units goal.
 * @param goalText
 * user entered goal number string.
 */
private class OnboardingGoalChange(
    private val viewModel: OnboardingCreateViewModel,
    private val goalText: String
) {

    fun invoke() {
        val model = viewModel.currSnapshot.unitsGoal
        /*
                    Set goal number
                 */
        model.goal = ParserUtils
            .optionalOf(
                goalText.toIntOrNull()
            ).let {
                // Non-numeric text, or a number outside the Int range, gives goal 0.
                when (it) {
                    is Some -> it.unwrap().toInt()
                    is None -> 0
                }
            }

        /*
            Set goal label text
         */
        val unit = model.unitOfMeasurement
        // Formats the goal read back from the snapshot rather than the parsed value.
        viewModel.unitLabel.value = viewModel.unitFormatter.format(
            viewModel.currSnapshot.unitsGoal.goal,
            unit,
            true
        )

        /*
            Change save button visibility
         */
        val (_, goal, _, enabled) = viewModel.currSnapshot.unitsGoal
        // Goals 0 and 1 enable saving on an enabled model; 2 or more disable it.
        viewModel.isSaveEnabled.value = goal < 2 && enabled
    }
}
