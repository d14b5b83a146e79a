/*
 * Plays a raw-resource sound bound to a lifecycle: the player is built on ON_CREATE and released
 * on ON_DESTROY, so playSound does nothing before creation or after release. playSound does not
 * read the sound setting; isSoundOn reads it separately.
 */
package app.schedule.ui

import com.brivirel.productive.R

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ReminderSoundPlayer(private val context: Context,
                          private val settings: TimeOfDaySettings,
                          @RawRes private val soundResId: Int) : LifecycleObserver {

    private var player : MediaPlayer? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        // MediaPlayer.create returns null when the resource cannot be prepared, which leaves
        // playSound a no-op.
        player = MediaPlayer.create(context, soundResId)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        player?.release()
        // Clearing the reference keeps a later playSound from starting a released player.
        player = null
    }

    /** The "done" sound plays only while the sound setting (key_sound) is on, as it is by default. */
    fun isSoundOn(): Boolean = settings.preferences.getBoolean(context.getString(R.string.key_sound), true)

    fun playSound() {
        player?.start()
    }
}
