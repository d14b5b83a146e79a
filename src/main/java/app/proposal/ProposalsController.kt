package app.proposal

import androidx.core.content.edit
import app.di3.ApplicationProvider
import app.util.limits.ProposalLimitChecker
import app.util.limits.ProposalLimitTracker
import app.schedule.ui.OnboardingStore
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.flatMap
import arrow.core.getOrNone
import arrow.core.toOption
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.limits.ProposalLimitsMigrator
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.subscription.CancelSurvey
import com.brivirel.productive.util.proposal.proposals.subscription.HabitsLock
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.SortedSet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import proposal.subscription.CancelSurveyCondition
import timber.log.Timber

/**
 * Controller of proposals.
 *
 * Proposals are kept in a priority queue. Current proposal is emitted into [selected]
 * only when there is no lock and there is a proposal in queue.
 */
class ProposalsController(
    proposals: SortedSet<RankedProposal<*, *>>,
    val limitStore: ProposalLimitChecker,
    val limitTracker: ProposalLimitTracker,
    val stateStore: OnboardingStore,
    val reviewLimits: ResourceProvider,
    val proposalLimits: ProposalLimitsMigrator,
    val lock: FieldSignature,
    applicationProvider: ApplicationProvider,
) : CoroutineScope {

    var started: Boolean = false

    /**
     * 18 is only the initial capacity. The queue grows as needed, so add never blocks.
     */
    val pendingQueue = PriorityBlockingQueue<Proposal>(18, ProposalComparator())

    /**
     * Migration, markAsShown and unlock all run one at a time on this single thread, so lock edits
     * and pickNext never interleave with each other. An uncaught failure is logged, not rethrown.
     */
    val context = Executors.newSingleThreadExecutor().asCoroutineDispatcher() +
        CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * StateFlow skips a value equal to the current one, so re-picking the same proposal does not
     * emit again.
     */
    val selected = MutableStateFlow<Proposal?>(null)

    /**
     * True while a proposal holds a lock, that is while one is being shown.
     */
    val consumed: Boolean
        get() = lock.locks.isNotEmpty()

    /**
     * The Int argument is erased at runtime, so this keeps every RankedProposal with the SESSION
     * rule. Entries the comparator ranks equal collapse into one.
     */
    val sessionProposals: SortedSet<RankedProposal<*, Int>> = proposals
        .filter { it.rules.contains(ProposalCategory.SESSION) }
        .filterIsInstance<RankedProposal<*, Int>>()
        .toSortedSet(RankedProposal.comparator)

    val habitActionedProposals: SortedSet<RankedProposal<*, *>> = proposals
        .filter { it.rules.contains(ProposalCategory.HABIT_ACTIONED) }
        .toSortedSet(RankedProposal.comparator)

    val habitAddedProposals: SortedSet<RankedProposal<*, Any>> = proposals
        .filter { it.rules.contains(ProposalCategory.HABIT_ADDED) }
        .filterIsInstance<RankedProposal<*, Any>>()
        .toSortedSet(RankedProposal.comparator)

    val subscriptionProposals: SortedSet<RankedProposal<*, Int>> = proposals
        .filter { it.rules.contains(ProposalCategory.SUBSCRIPTION) }
        .filterIsInstance<RankedProposal<*, Int>>()
        .toSortedSet(RankedProposal.comparator)

    /**
     * Runs asynchronously. Each legacy key is recorded and then removed, so later runs skip it.
     * Absent keys are never recorded.
     */
    init {
        // Move shown flags from legacy preference keys into proposal limits
        launch {
            val migrator = proposalLimits
            val preferences = migrator.prefs
            for ((key, value) in mapOf(
                "broken_streak_shown" to "Broken Streak",
                "vacation_mode_shown" to "Vacation Mode",
                "tutorial_challenge_shown" to "Challenge Tutorial",
            )) {
                if (!preferences.contains(key)) {
                    continue
                }
                val shown = preferences.getBoolean(key, false)
                migrator.limitRepository.recordProposal(value, ProposalLimit.Overall, shown)
                preferences.edit { remove(key) }
            }
            // Snapshot taken after the loop above has removed its keys.
            val all = preferences.all
            migrator.migrateKeys(all.keys, "small_steps_shown_", "Small Steps")
            migrator.migrateKeys(all.keys, "higher_goal_shown_", "Higher Goal")
            migrator.migrateKeys(all.keys, "similar_habits_shown_", "Similar Habits")
            // Rate-review keys go to a separate tracker under the RateReview limit.
            for ((key, value) in mapOf(
                "rr_rated" to "RATE_REVIEW",
                "rr_streak_4_shown" to "Rate_streak",
                "rr_habit_streak_shown" to "Rate_Habit",
                "rr_streak_21_shown" to "Rate_21",
            )) {
                if (!preferences.contains(key)) {
                    continue
                }
                val shown = preferences.getBoolean(key, false)
                migrator.proposalRepository.recordProposal(value, ProposalLimit.RateReview, shown)
                preferences.edit { remove(key) }
            }
        }
    }

    /**
     * Put proposal to queue.
     *
     * Proposal is enqueued only when its condition is satisfied and its showing
     * limits are not reached. Otherwise the reason is logged.
     */
    internal fun enqueue(result: Any?, goal: String?) {
        // Proposals evaluate to Either<String, Proposal>: Left holds the reason, Right the proposal.
        @Suppress("UNCHECKED_CAST")
        val proposal = result as Either<String, Proposal>
        // A Left input passes through unchanged. A candidate is rejected as soon as the tracker of
        // any one of its limits (the ones markAsShown records into) says it is reached. With no
        // limits it is always queued.
        val checked = proposal.flatMap { candidate ->
            if (limitStore.applyLimits(candidate.name, candidate.limits)) {
                Either.Left("'${candidate.name}' is reached showing limit")
            } else {
                Either.Right(candidate)
            }
        }
        when (checked) {
            is Either.Right -> {
                val next = checked.value
                Timber.d("Add '${next.name}' with priority=${next.priority} to queue")
                pendingQueue.add(next)
            }

            is Either.Left -> {
                val warning = checked.value
                Timber.d("'$goal' condition violation: $warning")
            }
        }
    }

    /**
     * Polled proposals are removed for good. One carrying the Session limit is dropped while
     * canPropose("LIMIT", Session) is true, and the next one is tried. For example, with queue [A
     * (Session), B (no Session)] and that check true, A is discarded and B is picked.
     */
    internal fun pickNext() {
        // Do not pick as long as something is locked
        if (lock.locks.isNotEmpty()) {
            Timber.d("Lock: locked by ${lock.locks.toString()}")
            return
        }
        if (pendingQueue.isNotEmpty()) {
            var outcome: Option<Proposal>
            while (true) {
                outcome = pendingQueue.poll().toOption()
                when (outcome) {
                    is None -> break
                    is Some -> {
                        val proposal = outcome.value
                        val locked = proposal is HabitsLock

                        // Skip proposal when its session showing limit is reached
                        if (!proposal.limits.contains(ProposalLimit.Session)
                            || !limitTracker.canPropose("LIMIT", ProposalLimit.Session)
                        ) {
                            break
                        }
                        Timber.d("'${proposal.name}' is reached showing limit")
                    }
                }

                // Every entry was skipped, so nothing is picked and selected keeps its previous
                // value.
                if (pendingQueue.isEmpty()) {
                    outcome = None
                    break
                }
            }
            if (outcome is Some) {
                val next = outcome.value
                Timber.d("Pick '${next.name}'")
                selected.value = next
            } else {
                Timber.d("No pending proposals found")
            }

            // The iteration order of PriorityBlockingQueue is not sorted.
            Timber.d("Item in queue: ${pendingQueue.joinToString { it.name }}")
        } else {
            Timber.d("Queue is empty")
        }
    }

    /**
     * The subscription state changed: the subscription proposals are checked again.
     */
    suspend fun onSubscriptionChanged() {
        collectSubscription(this)
    }

    /**
     * A session was counted: the session proposals are checked again.
     */
    suspend fun onSessionCount(count: Int) {
        collectSession(count, this)
    }

    /**
     * A session stopped: the next one starts with no session-limited proposal shown yet (the
     * per-session tracker that consume records into and the limit trackers that markAsShown records
     * into are reset; the overall ones keep their entries).
     */
    fun onSessionStarted() {
        limitTracker.reset()
        limitStore.handlers.values.forEach { it.reset() }
    }

    /**
     * A habit was created: the habit-added proposals are checked again.
     */
    suspend fun onHabitCreated() {
        collectHabitCreated(this)
    }

    /**
     * A habit was actioned: the habit-actioned proposals are checked with its id, then the next is picked.
     */
    fun handleHabit(habitId: Option<ValidId>) {
        launch { collectHabitActioned(this@ProposalsController, habitId) }
    }

    fun markProposalAsShown(proposal: Proposal) {
        markAsShown(proposal.name, proposal.limits, true)
    }

    /**
     * Trackers are looked up by the limit's class. A limit with no registered handler is silently
     * ignored.
     */
    fun markAsShown(name: String, limits: List<ProposalLimit>, shown: Boolean) {
        launch {
            for (limit in limits) {
                when (val tracker = limitStore.handlers.getOrNone(limit::class.java)) {
                    None -> {}
                    is Some -> tracker.value.recordProposal(name, limit, shown)
                }
            }
        }
    }

    // Proposal specific

    suspend fun canShow(proposal: Proposal): Boolean {

        // With no CancelSurveyCondition present, find yields null, which is not Right, so the
        // survey is refused. Every other proposal is allowed.
        if (proposal is CancelSurvey) {
            return subscriptionProposals.find { it is CancelSurveyCondition }
                ?.evaluate(0) is Either.Right<*>
        }
        return true
    }

    /**
     * Remove the lock with given [name] and pick next proposal.
     */
    fun unlock(name: String) {
        // pickNext still returns early while other locks remain. Removing an unknown name also
        // triggers a pick.
        launch {
            Timber.tag("ProposalsController").d("Lock: remove '$name'")
            lock.locks.remove(name)
            pickNext()
        }
    }

    /**
     * Ascending order, so poll returns the smallest priority value first. With priorities 1 and 5,
     * 1 comes out first.
     */
    class ProposalComparator : Comparator<Proposal> {
        override fun compare(one: Proposal, two: Proposal): Int {
            return compareValues(one.priority, two.priority)
        }
    }
}
