package app.viewmodel

import app.analytics2.CompositeHabitWriter
import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.prefs3.BaseCoroutineViewModel as BaseViewModel
import app.prefs3.SingleEventLiveData as MutableStateLiveData
import com.brivirel.productive.R
import com.brivirel.productive.text.style.TextColorSpan
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenge.ChallengeBaseItem
import com.brivirel.productive.ui.screens.challenge.RecordHeaderItem
import com.brivirel.productive.ui.screens.challenge.RecordHiddenItem
import com.brivirel.productive.ui.screens.challenge.RecordRegularItem
import com.brivirel.productive.data.model.Status
import org.threeten.bp.temporal.ChronoUnit
import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragmentArgs
import com.brivirel.productive.ui.screens.challengeAward.ChallengeDayAwardFragmentArgs
import com.brivirel.productive.ui.screens.challengeInvite.ChallengeInviteFragmentArgs
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragmentArgs
import com.brivirel.productive.ui.screens.infoText.InfoTextFragmentArgs
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import app.resources2.getDrawableId
import app.resources2.getStringRes
import com.brivirel.productive.util.proposal.proposals.Suggestion
import arrow.core.Some as LoadSuccess
import app.habit.schedule.ChallengeSyncer
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.paywall.PaywallLauncher
import app.config.strings.PreferenceStore
import app.proposal.ProposalsController
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.HabitCompositeRepository
import app.data.challenge.RepositoryPair
import app.challenge2.SubsHookBase

/**
 * Screen state for one challenge, keyed by payload.presetId. One-shot navigation and error events
 * use MutableStateLiveData, and the selected day comes from a StateFlow.
 */
class ChallengeViewModel(
    application: Application,
    val challengeRepository: ChallengeSyncer,
    val presetRepository: ChallengeViewRepository,
    val presetsInteractor: HabitCompositeRepository,
    val recordInteractor: RepositoryPair,
    val analytics: PaywallLauncher,
    val premiumState: PreferenceStore,
    val eventLogger: CompositeHabitWriter,
    val dataSync: ProposalsController,
    val settings: SubsHookBase,
    val payload: ChallengePayload,
) : BaseViewModel(application) {

    /**
     * Equality is by value over every field. A new field must be added to equals, hashCode and
     * toString, or headers that differ only in that field compare equal.
     */
    class HeaderModel(
        val title: String,
        val description: String,
        @ColorInt val descriptionTextColor: Int,
        val joined: String,
        val joinedVisible: Boolean,
        val progress: Int,
        val progressVisible: Boolean,
        @DrawableRes
        val backgroundResId: Int,
        val active: Boolean,
        val start: LocalDate
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderModel) return false

            if (title != other.title) return false
            if (description != other.description) return false
            if (descriptionTextColor != other.descriptionTextColor) return false
            if (joined != other.joined) return false
            if (joinedVisible != other.joinedVisible) return false
            if (progress != other.progress) return false
            if (progressVisible != other.progressVisible) return false
            if (backgroundResId != other.backgroundResId) return false
            if (active != other.active) return false
            if (start != other.start) return false

            return true
        }

        /**
         * Standard 31-multiplier hash. Int fields are added as-is, and the other fields contribute
         * their own hashCode.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + descriptionTextColor
            result = 31 * result + joined.hashCode()
            result = 31 * result + joinedVisible.hashCode()
            result = 31 * result + progress
            result = 31 * result + progressVisible.hashCode()
            result = 31 * result + backgroundResId
            result = 31 * result + active.hashCode()
            result = 31 * result + start.hashCode()
            return result
        }

        override fun toString(): String {
            return "HeaderModel(title=$title, description=$description, descriptionTextColor=$descriptionTextColor, joined=$joined, joinedVisible=$joinedVisible, progress=$progress, progressVisible=$progressVisible, backgroundResId=$backgroundResId, active=$active, start=$start)"
        }
    }

    var isCompleted = false

    val loadingVisible = MutableLiveData<Boolean>()

    val challengeDone = MutableLiveData<Boolean>()

    val inviteNavigation = MutableStateLiveData<ChallengeInviteFragmentArgs>(false)

    val promiseNavigation = MutableStateLiveData<ChallengePromiseFragmentArgs>(false)

    val dayAwardNavigation = MutableStateLiveData<ChallengeDayAwardFragmentArgs>(false)

    val completionAwardNavigation = MutableStateLiveData<ChallengeCompletionAwardFragmentArgs>(false)

    val infoTextNavigation = MutableStateLiveData<InfoTextFragmentArgs>(false)

    val suggestionEvent = MutableStateLiveData<Suggestion>(false)

    /**
     * Short day name, such as "Mon" in English. The default locale is read once when the view
     * model is built, so a later locale change doesn't affect it.
     */
    val dayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE", Locale.getDefault())

    val errorMessage = MutableStateLiveData<String>(false)

    /**
     * Holds 0 until fetchChallengeJoined emits its first value.
     */
    val selectedDayIndex = MutableStateFlow(0)

    /** The header as the challenge stands in the database. */
    val header: LiveData<HeaderModel> = presetRepository.challengeFlow(payload.presetId)
        .filterNotNull()
        .combine(selectedDayIndex) { challenge, joinedCount -> headerOf(challenge, joinedCount) }
        .asLiveData(coroutineContext)

    /** The list: the challenge's days and records, and the index of today's row. */
    val dataSet = MutableLiveData<Pair<Int, List<ChallengeBaseItem<*>>>>()

    /** (start label shown, start button shown, bottom padding of the list) */
    val startButton: LiveData<Triple<Boolean, Boolean, Int>> = presetRepository.challengeFlow(payload.presetId)
        .filterNotNull()
        .map {
            val isInactive = !it.isActive
            Triple(
                isInactive,
                isInactive,
                if (isInactive) getApplication<Application>().resources.getDimensionPixelSize(2131165289) else 0
            )
        }
        .asLiveData(coroutineContext)

    /** Set by the screen once it has bound the header and the list. */
    val headerShown = MutableLiveData(false)
    val dataShown = MutableLiveData(false)

    /** Fires once both the header and the list are shown, so the entering transition can run. */
    val contentReady: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Boolean -> if (headerShown.value == true && dataShown.value == true) value = true }
        addSource(headerShown, update)
        addSource(dataShown, update)
    }

    /** The id of a list row whose content changed and has to be bound again. */
    val itemChanged = MutableStateLiveData<String>(false)

    /** Set when the screen should scroll to today after the next list update. */
    var pendingScrollToToday = false

    private fun headerOf(challenge: ChallengeView, joinedCount: Int): HeaderModel {
        val app = getApplication<Application>()
        return HeaderModel(
            title = app.getStringRes(challenge.title),
            description = app.resources.getQuantityString(R.plurals.challenge_intro_days, challenge.duration, challenge.duration),
            descriptionTextColor = app.getColor(R.color.colorAccent),
            joined = app.getString(R.string.challenge_joined_n, joinedCount),
            joinedVisible = joinedCount > 0,
            progress = if (challenge.totalRecordsCount > 0) 100 * challenge.doneRecordsCount / challenge.totalRecordsCount else 0,
            progressVisible = challenge.isActive,
            backgroundResId = app.getDrawableId(challenge.background),
            active = challenge.isActive,
            start = if (challenge.isActive) challenge.start else LocalDate.now()
        )
    }

    /**
     * The start button or the menu's add action: a challenge that is not joined yet opens the
     * paywall when it is locked, else the suggestion to invite friends, whose answer goes on to the
     * invite or straight to the promise, where it is joined (ChallengeStartOrSubscribe).
     */
    fun ok(source: String?) {
        launch {
            val challenge = presetRepository.dao.getAllChallengeViews().firstOrNull { it.presetId == payload.presetId } ?: return@launch
            if (!challenge.isActive) {
                ChallengeStartOrSubscribe(this@ChallengeViewModel, source)()
            }
        }
    }

    /** The menu's "more": the challenge's info text. */
    fun onMoreClick() {
        launch {
            val challenge = presetRepository.dao.getAllChallengeViews().firstOrNull { it.presetId == payload.presetId } ?: return@launch
            ValidId.of(challenge.infoTextId).onSome {
                infoTextNavigation.postValue(InfoTextFragmentArgs(it, InfoTextType.CHALLENGE))
            }
        }
    }

    /** The header's note button: the challenge's info text as well. */
    fun onAddDayNoteClick() = onMoreClick()

    /**
     * A record of the list was checked or unchecked. Once every record of today is done, the
     * day award opens with today's index from the start (0 on the first day; the award shows
     * index + 1), or on the last day the completion award.
     */
    fun onItemCheckChanged(item: ChallengeBaseItem<*>, checked: Boolean) {
        launch {
            ValidId.of(item.id).onSome { recordId ->
                // A premium challenge is locked for the unpaid: the record keeps its status, its row shows it again and the paywall opens (CheckChallengeCoroutine).
                if (settings.isLocked(payload.presetId)) {
                    errorMessage.postValue(item.id)
                    itemChanged.postValue(item.id)
                    analytics.openPaywall("Challenge Done")
                    return@onSome
                }
                presetRepository.dao.setChallengeStatus(recordId, if (checked) Status.DONE else Status.TODO)
                itemChanged.postValue(item.id)
                val challenge = presetRepository.dao.getAllChallengeViews().firstOrNull { it.presetId == payload.presetId } ?: return@onSome
                presetRepository.dao.getChallengeRecord(recordId) ?: return@onSome
                // The award is today's, whichever day's record was checked (as DispatchingFunction 10 awards it).
                val day = LocalDate.now()
                val dayRecords = ValidId.of(challenge.challengeId).map { presetRepository.dao.getChallengeRecords(it) }
                    .getOrNull().orEmpty().filter { it.date == day }
                val dayNumber = ChronoUnit.DAYS.between(challenge.start, day).toInt() + 1
                // The challenge's last day earns the completion award instead (as ChallengeLambda 1 decides).
                if (checked && dayRecords.all { it.status == Status.DONE } && dayNumber == challenge.duration) {
                    completionAwardNavigation.postValue(ChallengeCompletionAwardFragmentArgs(challenge.presetId, dayNumber))
                    // The finished challenge is completed and its data deleted (as CheckChallengeCoroutine does).
                    ValidId.of(challenge.challengeId).onSome { challengeRepository.completeChallenge(it) }
                } else if (checked && dayRecords.all { it.status == Status.DONE }) {
                    dayAwardNavigation.postValue(
                        ChallengeDayAwardFragmentArgs(ChronoUnit.DAYS.between(challenge.start, day).toInt(), challenge.isPremium)
                    )
                }
                loadDataSet()
            }
        }
    }

    /**
     * The list: the challenge's records under one header a day, each titled by the template its
     * habit was made from (the habits are made in the templates' order).
     */
    private fun loadDataSet() {
        launch {
            val dao = presetRepository.dao
            val challenge = dao.getAllChallengeViews().firstOrNull { it.presetId == payload.presetId } ?: return@launch
            val templates = dao.getChallengeTemplates(payload.presetId)
            val app = getApplication<Application>()
            val today = LocalDate.now()
            // The list ends two days past today at most, joined or not: one bound from the challenge's end (as
            // ChallengeViewFlatMapLatest reads it; a challenge not joined starts today).
            val lastDay = today.plusDays(ChronoUnit.DAYS.between(today, challenge.endInclusive()).coerceIn(0L, 2L))
            // Each record with the template its habit was made from. A challenge not joined shows the tasks of its
            // first days up to two days ahead, which the fake source builds from the templates by preset id (as
            // ChallengeViewFlatMapLatest asks it).
            val records = ValidId.of(challenge.challengeId).map { dao.getChallengeRecords(it) }.getOrNull()?.let { records ->
                val habits = records.map { it.habitId._v }.distinct().sorted()
                records.map { it to templates.getOrNull(habits.indexOf(it.habitId._v)) }.filter { !it.first.date.isAfter(lastDay) }
            } ?: recordInteractor.first.observeRecordsByDate(challenge.presetId, lastDay).first()
                .map { view -> ChallengeRecordEntity(ValidId(view.recordId._v), view.challengeId, view.habitId, view.date, view.status) to templates.firstOrNull { it.id._v == view.templateId._v } }
            val items = mutableListOf<ChallengeBaseItem<*>>()
            // RecordItemsMapper's rule: a line above a record up to today is gold when the record before it
            // falls on a done day; a line below is gold before today, and today when done and the day goes on; else blue.
            val done = ValidId.of(challenge.challengeId).map { dao.getDailyCounts(it) }.getOrNull().orEmpty().filter { it.isDone() }.map { it.date }
            val above = { day: LocalDate -> if (day <= today && (items.lastOrNull() as RecordRegularItem?)?.let { LocalDate.ofEpochDay(it.recordTime) } in done) R.color.gold else R.color.blue }
            records.groupBy { it.first.date }.toSortedMap().forEach { (day, dayRecords) ->
                // The adapter shows each record's header above its section (showAllHeaders); "Today" only while it runs.
                val header = buildDayItem(day, above(day), challenge.isActive, today)
                dayRecords.forEachIndexed { index, (record, template) ->
                    val below = if (day < today || day == today && day in done && index < dayRecords.size - 1) R.color.gold else R.color.blue
                    // Only today's records can be checked (as RecordItemsMapper enables them).
                    items += RecordRegularItem(
                        record.id.toString(), header, day.toEpochDay(),
                        template?.let { app.getStringRes(it.name) }.orEmpty(),
                        template?.let { app.getStringRes(it.description) }.orEmpty(),
                        template?.let { app.getDrawableId(it.icon) } ?: 0, template?.color?.v ?: 0,
                        // Today's record is raised by the today marker's size less a pixel while the challenge runs.
                        if (challenge.isActive && day == today) app.resources.getDimensionPixelSize(R.dimen.today_marker_size) - 1f else 0f,
                        challenge.isActive && day == today, record.status == Status.DONE,
                        app.getColor(above(day)), app.getColor(below)
                    )
                }
            }
            // A challenge going on past the list ends in a hidden row under the first day not shown (as RecordItemsMapper adds it).
            if (lastDay < challenge.endInclusive()) items += RecordHiddenItem("hidden", buildDayItem(lastDay.plusDays(1), R.color.blue, challenge.isActive, today))
            dataSet.postValue(items.indexOfFirst { (it as? RecordRegularItem)?.recordTime == today.toEpochDay() } to items)
        }
    }

    init {
        loadDataSet()
        // flowOn moves only the upstream fetch to IO. The assignment to selectedDayIndex runs in
        // the context of this launch.
        launch {
            presetsInteractor.fetchChallengeJoined(payload.presetId)
                .flowOn(Dispatchers.IO)
                .collect {
                    selectedDayIndex.value = it
                }
        }
    }

    /**
     * Builds one day header. The item id is the epoch day as text, so 1970-01-11 gives "10" and
     * each date yields a distinct id.
     */
    fun buildDayItem(
        day: LocalDate,
        colorId: Int,
        withLabels: Boolean,
        rootSession: LocalDate?
    ): LoadSuccess<RecordHeaderItem> {
        val dayOfWeek: String = dayFormatter.format(day)
        val label = SpannableStringBuilder().apply {
            // The day name is always drawn in the other-period colour. Only the optional suffix
            // uses the accent colour.
            append(
                dayOfWeek,
                TextColorSpan(getApplication<Application>().getColor(R.color.dayTitleOfAnotherPeriodColor)),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // the "today" suffix is added only when labels are requested
            if (withLabels && day == LocalDate.now()) {
                // LocalDate.now() is read when the item is built, so an item built before midnight
                // keeps or lacks the suffix until it is rebuilt.
                append(
                    " - " + getApplication<Application>().getString(R.string.onboarding_label_today),
                    TextColorSpan(getApplication<Application>().getColor(R.color.colorAccent)),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE

                )
            }
        }
        // A null rootSession never equals a date, so no item is marked as root.
        val isRoot = day == rootSession
        return LoadSuccess(
            RecordHeaderItem(
                day.toEpochDay().toString(),
                isRoot,
                label,
                getApplication<Application>().getColor(colorId),
            )
        )
    }
}
