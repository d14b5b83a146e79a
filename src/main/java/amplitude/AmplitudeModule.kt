package amplitude

import android.app.Application
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer

/**
 * The Amplitude analytics module of the platform SDK. No Amplitude back end is used here: it
 * keeps the "amplitude" config section it was started with.
 */
open class AmplitudeModule : ModuleInitializer {
    var apiKey: String? = null

    override fun initModule(application: Application, config: Config) {
        apiKey = config.amplitudeConfig?.apiKey
    }
}
