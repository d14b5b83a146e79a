package lifecycle

import com.dormevan.android.core.lifecycle.AppLifecycleObserverImpl
import kotlinx.coroutines.flow.Flow

/**
 * The process lifecycle (androidx ProcessLifecycleOwner): whether the app is in the foreground.
 */
interface AppLifecycleObserver {
    /** True once the app is started (visible), false once stopped; null before the first event. */
    val started: Flow<Boolean?>

    companion object {
        operator fun invoke(): AppLifecycleObserver = AppLifecycleObserverImpl()
    }
}
