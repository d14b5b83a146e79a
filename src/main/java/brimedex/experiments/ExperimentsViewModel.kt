/*
 * Builds a single screen state for a list of experiments and reports the outcome of forcing
 * segments as one-shot events. The init block fetches the experiments twice, first with false and
 * then with true, into two result flows. uiState combines those results with name-keyed segment
 * overrides, a refresh flag, an only-forced filter, a search query and the award name from
 * dataSource. It stays Loading until the list it selects is non-null. The two private suspend
 * functions send segment ids to repository.forceSegments and put a success or failure event on a
 * bounded channel that events exposes.
 */
package brimedex.experiments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crypto2.Result
import com.dormevan.networking.NetworkError
import com.dormevan.networking.format
import com.dormevan.oracle.models.ErrorResponse
import experiment.ExperimentRepository
import experiments.AwardsRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.Experiment
import util.combine

class ExperimentsViewModel(
    private val repository: ExperimentRepository,
    private val dataSource: AwardsRepository,
) : ViewModel() {

    /**
     * Stays null until the first fetch in init returns, so uiState reads as Loading until then.
     */
    private val segmentsResult = MutableStateFlow<Result<NetworkError<ErrorResponse>, List<Experiment>>?>(null)
    /**
     * Holds the fetchExperiments(true) result, which is shown instead of segmentsResult while
     * isRefreshing is true.
     */
    private val forcedResult = MutableStateFlow<Result<NetworkError<ErrorResponse>, List<Experiment>>?>(null)
    /**
     * Keyed by experiment name. A key whose value is null clears that experiment's segment, both
     * in uiState and in forceSegmentsWithOverrides.
     */
    private val segmentOverrides = MutableStateFlow<Map<String, Experiment.Segment?>>(emptyMap())
    private val isRefreshing = MutableStateFlow(false)
    private val onlyForced = MutableStateFlow(false)
    private val searchQuery = MutableStateFlow("")

    /**
     * Recomputed whenever any of the seven flows emits. SharingStarted.Eagerly starts collecting
     * at once in viewModelScope, with Loading as the initial value.
     */
    val uiState: StateFlow<ExperimentsUiState> = combine(
        segmentsResult,
        forcedResult,
        segmentOverrides,
        isRefreshing,
        onlyForced,
        searchQuery,
        dataSource.awardName,
    ) { segments, forced, overrides, isLoading, onlyForcedSegments, query, favourite ->
        val experiments = if (isLoading) forced else segments

        // For example, if isRefreshing is true and forcedResult is still null, the state is
        // Loading even when segmentsResult has already succeeded.
        when (experiments) {
            null -> ExperimentsUiState.Loading

            is Result.Failure -> ExperimentsUiState.Error(experiments.cause.format())

            is Result.Success -> {
                // Only the segment is replaced. Checking containsKey rather than the value lets a
                // null override blank out an existing segment.
                val uiModel = experiments.value.map { experiment ->
                    if (overrides.containsKey(experiment.name)) {
                        experiment.copy(
                            segment = overrides[experiment.name],
                            allSegments = experiment.allSegments,
                            state = experiment.state
                        )
                    } else experiment
                }.filter { // search filter
                    // The match ignores case and checks the experiment name or any segment name,
                    // so an empty query keeps every experiment.
                    it.name.contains(query, true) ||
                            it.allSegments.any { segment ->
                                segment.name?.contains(
                                    query,
                                    true
                                ) == true
                            }
                }.filter { // only forced filter
                    // Applied after the overrides, so an experiment cleared by a null override is
                    // hidden here.
                    if (onlyForcedSegments) it.segment != null else true
                }.sortedBy {
                    // Kotlin's sortedBy puts null sortOrder values first.
                    it.state?.sortOrder
                }.sortedByDescending { // favourite experiment first
                    // The sort is stable, so favourite-first keeps the sortOrder order within each
                    // group; that is why it must run after sortedBy.
                    it.name == favourite
                }
                    .map {
                        // For example, a segment with id 3 and name "B" gets the label "3 - B".
                        ExperimentUiState(
                            name = it.name,
                            segment = it.segment,
                            segmentLabel = it.segment?.let { segment ->
                                "${segment.id} - ${segment.name}"
                            }
                                ?: "Not segmented",
                            allSegments = it.allSegments,
                            state = it.state,
                            isCompatible = it.isCompatible,
                            isFavourite = it.name == favourite,
                        )
                    }

                ExperimentsUiState.Content(
                    experiments = ArrayList(uiModel),
                    showAllSegments = isLoading,
                    showActiveExperiments = onlyForcedSegments,
                    searchText = query,
                )
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ExperimentsUiState.Loading)

    /**
     * Keeps up to 10 undelivered events and drops the oldest when full, so trySend does not fail
     * for lack of space.
     */
    private val eventChannel = Channel<ExperimentsEvent>(capacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * receiveAsFlow hands each event to only one collector.
     */
    val events = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // The forced fetch starts only after this one returns.
            segmentsResult.value = repository.fetchExperiments(false)
            forcedResult.value = repository.fetchExperiments(true)
        }
    }

    /**
     * Sends only the override map, converted to segment ids, without merging in the fetched
     * segments.
     */
    private suspend fun forceOverriddenSegments() {
        val segments = segmentOverrides.value.mapValues { it.value!!.id }
        when (val result = repository.forceSegments(segments)) {
            is Result.Failure -> eventChannel.trySend(ExperimentsEvent.ForceSegmentsFailed(result.cause.format()))
            is Result.Success -> eventChannel.trySend(ExperimentsEvent.ForceSegmentsSucceeded)
        }
    }

    private suspend fun forceSegmentsWithOverrides() {
        // On a fetch failure this returns without sending any event.
        val experiments = when (val result = repository.fetchExperiments(true)) {
            is Result.Failure -> return
            is Result.Success -> result.value
        }
        // Starts from every experiment that currently has a segment, mapped to its segment id; the
        // overrides are then applied on top.
        val segments = experiments
            .filter { it.segment != null }
            .associate { it.name to it.segment!!.id }
            .toMutableMap()
        // a null override removes the experiment's forced segment
        for ((name, segment) in segmentOverrides.value) {
            if (segment == null) {
                segments.remove(name)
                continue
            }
            // A non-null override replaces or adds that experiment's segment id.
            segments[name] = segment.id
        }
        // Suspends until repository.initialized emits its first value, so the segments are forced
        // only after that.
        repository.initialized.first()
        when (val result = repository.forceSegments(segments)) {
            is Result.Failure -> eventChannel.trySend(ExperimentsEvent.ForceSegmentsFailed(result.cause.format()))
            is Result.Success -> eventChannel.trySend(ExperimentsEvent.ForceSegmentsSucceeded)
        }
    }

}
