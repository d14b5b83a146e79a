/*
 * Tracks whether the app process is started and resumed by observing ProcessLifecycleOwner and
 * mirroring its events into state flows. Both flows hold null until the first matching event
 * arrives. ON_START/ON_STOP then set started to true/false, and ON_RESUME/ON_PAUSE do the same for
 * resumed. Registration runs on the main dispatcher because addObserver must be called on the main
 * thread. Once added, the observer is brought up to the process's current state.
 */
package com.dormevan.android.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lifecycle.AppLifecycleObserver

internal class AppLifecycleObserverImpl(
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : AppLifecycleObserver, LifecycleEventObserver {
    private val startedState = MutableStateFlow<Boolean?>(null)
    override val started: Flow<Boolean?> = startedState.asStateFlow()

    private val resumedState = MutableStateFlow<Boolean?>(null)
    private val resumed: Flow<Boolean?> = resumedState.asStateFlow()
    /**
     * This is read once at construction, while resumedState is still null, so the elvis gives
     * true. Later changes to resumedState do not update it.
     */
    private val initiallyResumed = resumedState.value ?: true

    init {
        CoroutineScope(mainDispatcher).launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleObserverImpl)
        }
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // ON_CREATE, ON_DESTROY and ON_ANY leave both flows unchanged.
        when (event) {
            Lifecycle.Event.ON_START -> startedState.value = true
            Lifecycle.Event.ON_RESUME -> resumedState.value = true
            Lifecycle.Event.ON_PAUSE -> resumedState.value = false
            Lifecycle.Event.ON_STOP -> startedState.value = false
            else -> Unit
        }
    }
}
