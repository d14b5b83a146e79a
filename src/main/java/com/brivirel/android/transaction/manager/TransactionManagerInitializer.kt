/*
 * Adapts the TransactionManager singleton to the module and ld track id hooks by forwarding
 * initModule and setLdTrackId unchanged; @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.brivirel.android.transaction.manager

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.AppConfig
import com.brivirel.android.ext.LdTrackIdAware
import com.brivirel.android.module.ModuleInitializer

@Keep
class TransactionManagerInitializer : ModuleInitializer, LdTrackIdAware {
    override fun initModule(app: Application, config: AppConfig) {
        TransactionManager.initModule(app, config)
    }

    override fun setLdTrackId(ldTrack: String) {
        TransactionManager.setLdTrackId(ldTrack)
    }
}
