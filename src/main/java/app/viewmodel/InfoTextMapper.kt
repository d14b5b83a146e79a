/*
 * Adapts a flow of values into InfoModel values. Each value is cast, its name and description are
 * turned into strings through the view model's context, and the model is emitted to the downstream
 * collector.
 */
package app.viewmodel

import app.resources2.getStringRes
import com.brivirel.productive.R
import com.brivirel.productive.data.model.view.ChallengeInfoTextView
import kotlinx.coroutines.flow.FlowCollector

class InfoTextMapper<T>(
    private val collector: FlowCollector<InfoTextViewModel.InfoModel>,
    private val mapper: InfoTextViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a ChallengeInfoTextView makes this cast throw.
        val infoText = value as ChallengeInfoTextView
        val model = InfoTextViewModel.InfoModel(
            R.drawable.ic_ill_challenge,
            w3.LoadLoading,
            w3.LoadLoading,
            getStringRes(mapper.context, infoText.name),
            getStringRes(mapper.context, infoText.description)
        )
        collector.emit(model)
    }
}
