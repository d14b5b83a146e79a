package app.config

import app.lazy.Lazy
import j.LifecycleOwnerRef
import nh.N_2
import nh.U_2
import brimedex.OverlayHost

interface ConfigListener {
    object ListenerHolder : Lazy<ConfigListener>()

    fun apply(
        lifecycleOwner: LifecycleOwnerRef,
        overlayHost: OverlayHost,
        scope: U_2,
        gestureDetected: N_2<*>,
        config: Config
    )

    /**
     * Normal and developer modes each carry their own gesture settings.
     */
    data class Config(
        val normal: GestureConfig,
        val developer: GestureConfig
    )

    data class GestureConfig(
        val fingersCount: Int,
        val delay: Long
    )
}
