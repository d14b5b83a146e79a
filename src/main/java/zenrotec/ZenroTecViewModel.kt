/*
 * Turns the stored endpoint override into UI state that lists the selectable endpoints and marks
 * the current one, and offers a one-way event stream. The init block collects
 * repository.overrideFlow for the view model's lifetime and replaces state on each value, starting
 * from Loading. The list is always the given backends followed by one Custom slot.
 */
package zenrotec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zenrotec.ZenroTecDatastore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ZenroTecViewModel(
    val repository: ZenroTecDatastore,
    private val endpoints: ArrayList<Endpoint.Backend>
) : ViewModel() {
    private val defaultEnabled = true
    /**
     * The Custom("") placeholder goes last, e.g. backends [A, B] give [A, B, Custom("")].
     */
    private val availableEndpoints = endpoints + listOf(Endpoint.Custom(""))

    val state = MutableStateFlow<State>(State.Loading)

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    val events = MutableSharedFlow<Event>()

    init {
        viewModelScope.launch {
            repository.overrideFlow.collect { currentEndpoint ->
                val ifContent = State.Content(
                    availableEndpoints = availableEndpoints,
                    currentEndpointIndex = 0
                )
                // Null means no override and gives index 0; e.g. a stored "B" selects index 1, and
                // an unmatched "xyz" gives [A, B, Custom("xyz")] at index 2.
                state.value = if (currentEndpoint != null) {
                    val endpoint = endpoints
                        .firstOrNull { it.label == currentEndpoint }
                        ?: if (defaultEnabled) Endpoint.Custom(currentEndpoint) else endpoints[0]

                    when (endpoint) {
                        is Endpoint.Backend -> {
                            val index = ifContent.availableEndpoints.indexOf(endpoint)
                            // The matched backend comes from endpoints, which head
                            // availableEndpoints.
                            require(index >= 0) { "Value must be greater or equal to zero" }
                            ifContent.copy(currentEndpointIndex = index)
                        }

                        is Endpoint.Custom -> {
                            // The stored custom endpoint takes the place of the custom placeholder.
                            val customIndex = ifContent.availableEndpoints
                                .indexOfFirst { it is Endpoint.Custom }
                            require(customIndex >= 0) { "Value must be greater or equal to zero" }
                            val currentList = ifContent.availableEndpoints.toMutableList().apply {
                                this[customIndex] = endpoint
                            }
                            ifContent.copy(
                                currentEndpointIndex = customIndex,
                                availableEndpoints = currentList
                            )
                        }
                    }
                } else ifContent
            }
        }
    }

    sealed class Event {
        data object ResetApp : Event()
    }

    sealed interface State {
        data class Content(
            val availableEndpoints: List<Endpoint>,
            val currentEndpointIndex: Int,
            val defaultEndpointIndex: Int = 0
        ) : State

        data object Loading : State
    }
}
