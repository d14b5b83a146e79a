/*
 * Declares how a gesture configuration is applied to an activity and an overlay host, together
 * with a developer-mode state and a pinned flow.
 */
package app.config

import app.lazy.Lazy
import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import brimedex.OverlayHost

interface ConfigListener {
    object ListenerHolder : Lazy<ConfigListener>()

    fun apply(
        lifecycleOwner: ComponentActivity,
        overlayHost: OverlayHost,
        developerMode: StateFlow<Boolean>,
        pinned: Flow<Boolean>,
        config: Config2
    )

    /**
     * Holds one gesture setting for normal mode and one for developer mode.
     */
    data class Config2(
        @JvmField val normal: GestureConfig,
        @JvmField val developer: GestureConfig
    )

    data class GestureConfig(
        @JvmField val fingersCount: Int,
        @JvmField val delay: Long
    )
}
