/*
 * Maps each challenge from the upstream flow to its title text, resolved as a string resource
 * through the view model's application, and emits that text downstream.
 */
package app.viewmodel

import app.resources2.getStringRes
import com.brivirel.productive.data.model.view.ChallengeView
import kotlinx.coroutines.flow.FlowCollector

class ChallengeTitleCollector(
    val downstream: FlowCollector<String>,
    val viewModel: ChallengePromiseViewModel
) : FlowCollector<ChallengeView> {
    override suspend fun emit(value: ChallengeView) {
        downstream.emit(
            viewModel.getApplication<android.app.Application>().getStringRes(value.title)
        )
    }
}
