package app.data.challenge

import com.brivirel.productive.data.model.ValidId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The challenges' "joined" counters (how many people joined a challenge, how many finished it),
 * built with no dependencies (HabitsAndPermissionsDefinitions 1). Written from its callers
 * (ChallengesViewModel, ChallengeViewModel, ChallengeFantasticAwardViewModel, ChallengeSyncer).
 * The counters' remote store (the Firestore readers ChallengeJoinedFetcher, CounterMapper, ...)
 * stays out of the build, so the counts are the ones held here: none until [update] sets them.
 */
class HabitCompositeRepository {

    private val joined = MutableStateFlow<Map<String, Int>>(emptyMap())

    private val completions = MutableStateFlow<Map<String, Int>>(emptyMap())

    /** Joined count of every preset, keyed by the preset id's text. */
    fun observeJoinedCounts(): Flow<Map<String, Int>> = joined

    /** Joined count of one preset, 0 while unknown. */
    fun fetchChallengeJoined(presetId: ValidId): Flow<Int> = joined.map { it[presetId.toString()] ?: 0 }

    /** How many finished each preset's challenge, keyed by the preset id's text. */
    fun observeCompletionCounts(): Flow<Map<String, Int>> = completions

    /** Adds [delta] to the joined count of [presetId] (the join and leave of a challenge). */
    fun update(presetId: ValidId, delta: Long) {
        val key = presetId.toString()
        joined.value = joined.value + (key to ((joined.value[key] ?: 0) + delta.toInt()).coerceAtLeast(0))
    }
}
