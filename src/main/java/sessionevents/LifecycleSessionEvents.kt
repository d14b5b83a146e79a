package sessionevents

import app.config2.LifecycleSessionCollector
import app.session.provider.SessionProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import lifecycle.AppLifecycleObserver

/**
 * Sessions follow the process lifecycle: coming to the foreground starts one, leaving it ends it.
 */
class LifecycleSessionEvents(private val lifecycle: AppLifecycleObserver) : SessionProvider {
    override fun events(): Flow<SessionProvider.Event> = flow {
        lifecycle.started.filterNotNull().distinctUntilChanged().collect(LifecycleSessionCollector(this))
    }
}
