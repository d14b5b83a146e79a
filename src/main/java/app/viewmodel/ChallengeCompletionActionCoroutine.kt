/*
 * Wraps one suspend call that loads the award image through the view model.
 */
package app.viewmodel

class ChallengeCompletionActionCoroutine(
    private val viewModel: ChallengeCompletionAwardViewModel
) {
    suspend fun run() {
        viewModel.loadAwardImage()
    }
}
