/*
 * Implements ExperimentsConfig by resolving a segment number for each experiment and publishing
 * the results as a map from experiment to segment. The constructor checks that ids are unique and
 * sorts experiments into active and unassigned groups. It then launches a coroutine on the given
 * dispatcher. That coroutine merges segments read through ExperimentLocalSource with newly
 * assigned ones, writes the assigned ones back and emits the merged map. provider and valueCounts
 * both read the same replaying flow, so callers only ever see the latest emitted map.
 */
package app.experiment

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.experiments.ExperimentValue
import app.experiments.ExperimentsConfig
import app.experiments.Key
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.random.Random

class ExperimentRepository(
    private val source: ExperimentLocalSource,
    private val cache: DeviceIdProvider,
    dispatcher: CoroutineDispatcher,
) : ExperimentsConfig {
    private val scope = MainScope()

    private val experimentSegments = mutableMapOf<Key, String>()

    /**
     * A replay of one keeps the last emitted map, so collectors that arrive late, and valueCounts,
     * can read it without waiting for a new emission.
     */
    private val events = MutableSharedFlow<Map<ExperimentValue, Int>>(replay = 1)

    init {
        val experiments = ArrayList<ExperimentValue>()
        val ids = LinkedHashSet<String>()
        for (experiment in experiments) {
            // A duplicate id throws IllegalArgumentException from require; applySegments later
            // names preferences by id, where duplicates would overwrite each other.
            require(!ids.contains(experiment.id)) {
                "Experiment ids must be unique. Found multiple with id '${experiment.id}'"
            }
            ids.add(experiment.id)
        }
        LinkedHashSet<Any?>()

        // any configured experiment fails here
        val segmentedExperiments = ArrayList<ExperimentValue>()
        val experimentIterator = experiments.iterator()
        if (experimentIterator.hasNext()) {
            experimentIterator.next()
            throw NullPointerException()
        }

        val unassignedExperiments = ArrayList<ExperimentValue>()
        val activeExperiments = ArrayList<ExperimentValue>()
        for (experiment in segmentedExperiments) {
            activeExperiments.add(experiment)
        }

        // a random segment would be drawn for each unassigned experiment
        val assignedSegments = LinkedHashMap<ExperimentValue, Int>()
        val unassignedIterator = unassignedExperiments.iterator()
        if (unassignedIterator.hasNext()) {
            unassignedIterator.next()
            Random(System.currentTimeMillis())
            throw NullPointerException()
        }

        val resolvedSegments = ArrayList<Map.Entry<Key, String>>()
        val assignedIterator = assignedSegments.entries.iterator()
        if (assignedIterator.hasNext()) {
            assignedIterator.next()
            throw NullPointerException()
        }
        experimentSegments.putAll(resolvedSegments.associate { it.key to it.value })

        // Stored segments are first filtered to active experiments, and assigned segments are then
        // laid over them, so the assigned value wins for an experiment found in both; for example,
        // stored 2 and assigned 1 emits 1.
        CoroutineScope(dispatcher).launch {
            val segments = LinkedHashMap<ExperimentValue, Int>()
            for ((experiment, segment) in readStoredSegments()) {
                if (experiment in activeExperiments) {
                    segments[experiment] = segment
                }
            }
            segments.putAll(assignedSegments)
            // Only assignedSegments is written back; the stored entries kept in segments were read
            // from the store and are already there.
            applySegments(assignedSegments)
            events.emit(segments)
        }
    }

    override fun provider(): SharedFlow<Map<ExperimentValue, Int>> = events

    /**
     * Before the init coroutine emits, the replay cache is empty and this returns an empty map.
     */
    override fun valueCounts(): Map<ExperimentValue, Int> = events.replayCache.lastOrNull() ?: emptyMap()

    private suspend fun readStoredSegments(): Map<ExperimentValue, Int> {
        // If readSegments returns null because the store produced no value, the result is an empty
        // map.
        val stored = source.readSegments() ?: return emptyMap()
        val segments = ArrayList<Pair<ExperimentValue, Int>>()
        for ((id, segment) in stored) {
            // no experiment is matched to a stored id, so nothing is kept
        }
        return segments.toMap()
    }

    suspend fun applySegments(segments: LinkedHashMap<ExperimentValue, Int>) {
        val selected = LinkedHashMap<ExperimentValue, Int>()
        for ((experiment, segment) in segments) {
            selected[experiment] = segment
        }
        val segmentsById = selected.mapKeys { it.key.id }
        // Each segment is written as an Int preference named by the experiment id, which is the
        // form that readSegments casts back to Int.
        source.dataStore.edit { preferences ->
            for ((id, segment) in segmentsById) {
                preferences[intPreferencesKey(id)] = segment
            }
        }
    }

}
