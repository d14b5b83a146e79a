/*
 * Builds an object on demand from an untyped context, with an integer code choosing the branch.
 * Each branch casts the context to the type it needs, and the result is cast to T unchecked, so a
 * mismatch fails only at runtime.
 */
package app.providers

import app.legal3.PrivacySettingsActionHandler
import android.app.Application
import android.content.Context
import android.graphics.Rect
import com.brivirel.productive.R
import com.brivirel.productive.legal.PrivacySettingsActivity
import privacy.settings.ui.PrivacySettingsViewModel

/**
 * Creates the value selected by [type] from the given context each time it is invoked.
 */
internal class ServiceFactory<T : Any>(private val context: Any, private val type: Int) : () -> T {

    override fun invoke(): T = when (type) {
        TYPE_CONCIERGE_STORAGE -> {
            // Throws ClassCastException unless context is a Context, and the !! throws if the
            // preferences come back null.
            context as Context
            context.getSharedPreferences("ConciergeStorageImpl", Context.MODE_PRIVATE)!!
        }
        TYPE_PRIVACY_SETTINGS -> {
            context as PrivacySettingsActivity
            PrivacySettingsViewModel(context.settingsService, PrivacySettingsActionHandler(context))
        }
        // Types 2 to 4 stand in ServiceFactoryOtherParts (other parts, left out).
        else -> {
            // Every code other than 0 and 1 lands here. For example, a 48 px dimension yields
            // Rect(0, 0, 48, 48).
            context as Application
            val closeContentDimen = context.resources.getDimensionPixelSize(R.dimen.scan_capture_switch_size)
            Rect(0, 0, closeContentDimen, closeContentDimen)
        }
    } as T

    companion object {
        const val TYPE_CONCIERGE_STORAGE = 0
        const val TYPE_PRIVACY_SETTINGS = 1
        const val TYPE_PICKER_FILTER_DECORATION = 2
        const val TYPE_HABIT_ONE_TIME_DATE_PARENT_STORE_OWNER = 3
        const val TYPE_RECORDS_PARAMS = 4
    }
}
