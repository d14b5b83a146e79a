package advertiser

import android.app.Application
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer

/**
 * The ads module of the platform SDK; no ad network is used here.
 */
class AdvertiserModule : ModuleInitializer {
    override fun initModule(application: Application, config: Config) = Unit
}
