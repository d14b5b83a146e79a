/*
 * Runs launched coroutines one at a time on a dedicated thread and carries the session tracker,
 * proposals controller, enabled flag, segment config holder and onboarding store for code working
 * in this scope.
 */
package app.proposal

import app.schedule.ui.OnboardingStore
import app.session.SessionTracker
import app.tasks.SerialDispatcher
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class HoustonCoroutineScope(
    val analyticsSource: SessionTracker,
    val settings: ProposalsController,
    val enabledFlag: MutableStateFlow<Boolean>,
    val houstonClient: SegmentConfigHolder,
    val clock: OnboardingStore,
) : CoroutineScope {

    // Tasks launched in this scope run one at a time on a dedicated thread.
    private val dispatcher = SerialDispatcher(Executors.newSingleThreadExecutor())

    /**
     * The context holds only the serial dispatcher, so every coroutine launched in this scope
     * shares that one thread.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
