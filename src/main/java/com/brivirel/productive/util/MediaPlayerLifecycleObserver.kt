/*
 * Plays a raw sound resource on demand and ties the player to an observed lifecycle. ON_CREATE
 * builds the player, and ON_DESTROY releases it and clears the reference.
 */
package com.brivirel.productive.util

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class MediaPlayerLifecycleObserver(
    private val context: Context,
    private val localPreferences: LocalPreferences,
    @RawRes private val resId: Int
) : LifecycleObserver {

    private var mediaPlayer: MediaPlayer? = null

    fun playIfEnabled() {
        if (!localPreferences.isSoundEnabled()) return
        // Before ON_CREATE or after ON_DESTROY the player is null, so nothing plays.
        // MediaPlayer.create can also return null on failure.
        mediaPlayer?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        mediaPlayer = MediaPlayer.create(context, resId)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
