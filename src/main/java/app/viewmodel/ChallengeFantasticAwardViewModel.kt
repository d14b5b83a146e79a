/*
 * Picks up to three stored challenges at random and turns them into list rows with a header,
 * follow and button row added at the end. init starts two coroutines. One copies completion counts
 * into awardsByPreset. The other draws preset ids into selectedIds, which controls which
 * repository challenges pass the filter. The matching challenges and the counts are combined,
 * debounced, mapped to rows, sorted by viewType and exposed as itemsState. selectChallenge turns a
 * tap into either a loadingState or a payloadState event.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.asLiveData
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challengeAward.ChallengeButtonItem
import com.brivirel.productive.ui.screens.challengeAward.ChallengeFantasticItem
import com.brivirel.productive.ui.screens.challengeAward.ChallengeFollowItem
import com.brivirel.productive.ui.screens.challengeAward.ChallengeLiveItem
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import app.data.challenge.ChallengeViewRepository as ChallengeRepository
import app.data.challenge.HabitCompositeRepository
import app.config.strings.PreferenceStore
import app.resources2.getDrawableId
import app.resources2.getStringRes
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption as optionalOf
import com.brivirel.productive.data.model.view.ChallengeView
import app.prefs3.BaseCoroutineViewModel as BaseViewModel
import org.threeten.bp.LocalDate
import app.prefs3.SingleEventLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.math.ln
import kotlin.random.Random

class ChallengeFantasticAwardViewModel(
    application: Application,
    val repository: ChallengeRepository,
    private val statsRepository: HabitCompositeRepository,
    private val premiumChecker: PreferenceStore,
    val presetId: ValidId
) : BaseViewModel(application) {

    /**
     * Posted from a coroutine with the tapped challenge's ids, section and position.
     */
    val payloadState = SingleEventLiveData<ChallengePayload>(false)
    /**
     * Set synchronously to presetId when the button row is tapped.
     */
    val loadingState = SingleEventLiveData<ValidId>(false)

    /**
     * Starts empty, so the filter passes no challenge until init stores its drawn set.
     */
    private val selectedIds = MutableStateFlow<Set<ValidId>>(HashSet())

    /**
     * Each new set cancels the previous repository collection and filters the stored challenges
     * again.
     */
    private val sortedItems = selectedIds.flatMapLatest { selected ->
        repository.challengesFlow()
            .map { list ->
                list.filter { it.presetId in selected }
            }
    }

    /**
     * Keyed by the preset id's string form, matching the lookup when rows are built.
     */
    private val awardsByPreset = MutableStateFlow<Map<String, Int>>(LinkedHashMap())

    /**
     * Emits when either input changes; debounce(150) merges a selection and a counts update that
     * arrive close together into one row build.
     */
    private val itemsData = combine(
        sortedItems,
        awardsByPreset
    ) { items, awardsByPresetList ->
        items to awardsByPresetList
    }.debounce(150).map { (items, awardsByPresetList) ->
        val isPremium = premiumChecker.readFlag()

        val list = mutableListOf<ChallengeItem<*>>()
        items.forEach {
            // A preset with no recorded count counts as 0.
            val finish = awardsByPresetList[it.presetId.toString()] ?: 0
            // Days done only come from a status when challengeId forms a ValidId and the
            // repository has a status for today; otherwise 0.
            val daysDone = when (val status = ValidId.of(it.challengeId).flatMap { id -> repository.challengeStatus(id, LocalDate.now()) }) {
                is None -> 0
                is Some -> status.value.doneCount
            }
            list.add(
                ChallengeLiveItem(
                    id = it.presetId.toString(),
                    viewType = it.sortOrder,
                    title = app.getStringRes(it.title),
                    description = progressText(it),
                    textColor = app.getColor(if (it.isActive) R.color.color6 else R.color.color6_50),
                    joinedText = if (it.challengeId !is ValidId && finish > 0) {
                        // Shown only for a challenge without a valid challenge id that has a
                        // positive count.
                        app.resources.getQuantityString(R.plurals.professions_days, finish, finish).optionalOf()
                    } else {
                        None
                    },
                    progress = countValue(it),
                    hideDescription = countValue(it) > -1,
                    count = daysDone,
                    countText = app.resources.getQuantityString(R.plurals.professions_not_started, daysDone),
                    backgroundColor = app.getColor(if (it.isActive) R.color.color6 else R.color.color6_50),
                    imageResource = app.getDrawableId(it.background),
                    badgeVisible = it.isPremium && !isPremium
                )
            )
        }

        // The list stays mutable so onEach can append the fixed rows.
        list
    }.onEach { list ->
        val header = when (val title = repository.dao.getAllChallengeViews().firstOrNull { it.presetId.v == presetId.v }.optionalOf().map { application.getStringRes(it.title) }) {
            is None -> ""
            is Some -> application.getString(R.string.challenge_award_fantastic_title, title.value)
        }
        // Appended last, but their final position comes from the viewType sort in itemsState.
        list.add(ChallengeFantasticItem(header))
        list.add(ChallengeFollowItem())
        list.add(ChallengeButtonItem())
    }

    /**
     * sortedBy is stable, and distinctUntilChanged drops lists equal to the previous one.
     */
    val itemsState = itemsData.map { list ->
        list.sortedBy { it.viewType }
    }.distinctUntilChanged().asLiveData(coroutineContext)

    private val app: Application get() = getApplication()

    /** A started challenge's day ("Day 3 of 21"), else its length. */
    private fun progressText(challenge: ChallengeView): String =
        if (challenge.isActive && !LocalDate.now().isBefore(challenge.start)) {
            // Day = days since start + 1, capped at duration: started 10 days ago with a duration
            // of 21 gives "Day 11 of 21"; started 30 days ago gives 21.
            app.getString(R.string.challenge_day_of, (org.threeten.bp.temporal.ChronoUnit.DAYS.between(challenge.start, LocalDate.now()) + 1).toInt().coerceAtMost(challenge.duration), challenge.duration)
        } else {
            app.resources.getQuantityString(R.plurals.challenge_intro_days, challenge.duration, challenge.duration)
        }

    /** Percent of a joined challenge's records done, -1 for a challenge not joined. */
    private fun countValue(challenge: ChallengeView): Int =
        if (challenge.isActive && challenge.totalRecordsCount > 0) 100 * challenge.doneRecordsCount / challenge.totalRecordsCount else -1

    /** The tapped row: the button goes back, a challenge row opens that challenge. */
    fun selectChallenge(item: ChallengeItem<*>, section: com.brivirel.productive.ui.screens.challenges.ChallengeSection, position: Int) {
        if (item is ChallengeButtonItem) {
            // No lookup is needed; the screen gets presetId and the method returns.
            loadingState.setValue(presetId)
            return
        }
        launch {
            // The row id is the preset id string; no match posts nothing.
            val challenge = repository.dao.getAllChallengeViews().firstOrNull { it.presetId.toString() == item.id } ?: return@launch
            payloadState.postValue(ChallengePayload(challenge.challengeId, challenge.presetId, section, position))
        }
    }

    init {
        launch {
            // Feeds awardsByPreset, which re-triggers the row build through combine.
            statsRepository.observeCompletionCounts()
                .flowOn(Dispatchers.IO)
                .collect { awardsByPreset.value = it }
        }

        launch {
            val challenges = repository.dao.getAllChallengeViews()
            // the list has to hold at least one challenge
            challenges[0]
            challenges.drop(1)
            // Active challenges and the screen's own preset get weight 0.0001, all others 0.9999,
            // so they are drawn only rarely; a repeated preset id keeps the last weight.
            val availablePresets = challenges.toList()
                .associateTo(mutableMapOf()) { it.presetId to if (it.isActive || it.presetId == presetId) 0.0001 else 0.9999 }
                .toMap(mutableMapOf())

            val items = mutableSetOf<ValidId>()
            // Picks repeat until three distinct presets are held (all of them when fewer are
            // stored); a repeat pick adds nothing to the set and the loop draws again.
            while (items.size < minOf(3, availablePresets.size)) {
                // weighted pick: the smallest exponential draw wins
                var nextPreset: ValidId? = null
                var nextExp = Double.MAX_VALUE
                for (preset in availablePresets.keys) {
                    val weight = availablePresets[preset] ?: 0.0
                    // -ln(U)/w is exponential with rate w, so the smallest draw picks a preset
                    // with probability w divided by the sum of weights: with weights 0.9999 and
                    // 0.0001, the first wins about 99.99% of draws.
                    val exp = -ln(Random.nextDouble()) / weight
                    if (exp < nextExp) {
                        nextPreset = preset
                        nextExp = exp
                    }
                }
                // None occurs only when no draw came out below Double.MAX_VALUE; the loop then
                // draws again.
                when (val picked = nextPreset.optionalOf()) {
                    is None -> continue
                    is Some -> items.add(picked.value)
                }
            }
            // Publishing the set switches sortedItems to the drawn challenges.
            selectedIds.value =
                items
        }
    }
}
