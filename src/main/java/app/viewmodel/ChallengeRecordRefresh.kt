/*
 * Invoking it loads the challenge with the stored id through the view model's repository.
 */
package app.viewmodel

import com.brivirel.productive.data.model.ValidId

class ChallengeRecordRefresh(val viewModel: RecordsPageViewModel, val label: ValidId) {


    suspend operator fun invoke() = viewModel.challengeRepository.loadChallenge(label)


}
