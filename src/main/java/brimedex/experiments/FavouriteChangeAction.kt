package brimedex.experiments

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the favourite experiment if the given one is the favourite, otherwise makes it the favourite.
 */
class FavouriteChangeAction(
    private val experiment: ExperimentItem,
    private val viewModel: ExperimentsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val awardsRepository = viewModel.awardsRepository
        // The item's own isFavourite flag decides the branch; setting stores the experiment's
        // label.
        if (experiment.isFavourite) {
            awardsRepository.clearFavouriteExperiment()
        } else {
            awardsRepository.setFavouriteExperiment(experiment.label)
        }
    }
}
