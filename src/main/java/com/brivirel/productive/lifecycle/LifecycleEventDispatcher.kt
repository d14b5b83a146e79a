/*
 * Registers itself with a LifecycleOwner's lifecycle as soon as it is constructed, then forwards
 * each of the six DefaultLifecycleObserver callbacks to a matching lambda and ignores the owner
 * argument. Any callback left out falls back to a private singleton whose invoke does nothing, so
 * a caller passes only the events it cares about.
 */
package com.brivirel.productive.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * LifecycleEventDispatcher
 * It provides an easy way to attach actions to specific lifecycle events
 */
class LifecycleEventDispatcher(
    lifecycleOwner: LifecycleOwner,
    private val onCreate: () -> Unit = NoOpOnCreateAction,
    private val onStart: () -> Unit = NoOpOnStartAction,
    private val onResume: () -> Unit = NoOpOnResumeAction,
    private val onPause: () -> Unit = NoOpOnPauseAction,
    private val onStop: () -> Unit = NoOpOnStopAction,
    private val onDestroy: () -> Unit = NoOpOnDestroyAction
) : DefaultLifecycleObserver {
    /**
     * The callbacks are constructor properties, so they are assigned before this block runs. When
     * the owner is already past its initial state, addObserver delivers the catch-up events right
     * away. For example, an owner that is already RESUMED gets onCreate, onStart and onResume
     * during construction.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        onCreate.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        onStart.invoke()
    }

    override fun onResume(owner: LifecycleOwner) {
        onResume.invoke()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        onStop.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy.invoke()
    }

    /**
     * Each default is a singleton object that implements the function type, so every dispatcher
     * built without that argument shares the same instance.
     */
    private object NoOpOnCreateAction : (() -> Unit) {
        override fun invoke() = Unit
    }

    private object NoOpOnStartAction : (() -> Unit) {
        override fun invoke() = Unit
    }

    private object NoOpOnResumeAction : (() -> Unit) {
        override fun invoke() = Unit
    }

    private object NoOpOnPauseAction : (() -> Unit) {
        override fun invoke() = Unit
    }

    private object NoOpOnStopAction : (() -> Unit) {
        override fun invoke() = Unit
    }

    private object NoOpOnDestroyAction : (() -> Unit) {
        override fun invoke() = Unit
    }
}
