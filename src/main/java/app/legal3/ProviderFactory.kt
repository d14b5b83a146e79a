/*
 * Produces an object on demand from target, choosing what to build by kind. Kind 0 builds a
 * PrivacyBannerViewModel from the activity's LegalModule and a tracking action handler. Kind 1
 * builds a SQLiteOpenHelper from a U2.e_2 configuration. Every other kind returns CategoryFragment
 * view-model parameters. target must have the type that its kind expects, or the cast throws
 * ClassCastException.
 */
package app.legal3

import app.legal2.LegalModule
import app.productive.support.PrivacyBannerViewModel
import com.brivirel.productive.legal.PrivacyBannerActivity
import com.brivirel.productive.ui.screens.category.CategoryFragment
import android.database.sqlite.SQLiteOpenHelper
import java.io.File

class ProviderFactory(
    private val target: Any,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as PrivacyBannerActivity
                val pillInfoClickListener =
                    (activity.consentLens as Lazy<*>).value as LegalModule
                val actionHandler = PrivacyBannerActionHandler(activity)
                return PrivacyBannerViewModel(pillInfoClickListener, actionHandler)
            }
            1 -> {
                val openHelper = target as U2.e_2
                val helper: SQLiteOpenHelper
                // The database path moves under noBackupFilesDir only when b is non-null and d is
                // true; otherwise b is passed through unchanged.
                if (openHelper.b != null && openHelper.d) {
                    val noBackupFilesDir = openHelper.a.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, openHelper.b).absolutePath
                    helper = U2.e_2.b_2(openHelper.a, absolutePath, U2.e_2.a_2(), openHelper.c, openHelper.e)
                } else {
                    helper = U2.e_2.b_2(openHelper.a, openHelper.b, U2.e_2.a_2(), openHelper.c, openHelper.e)
                }

                // The write-ahead logging setting comes from v in both branches.
                helper.setWriteAheadLoggingEnabled(openHelper.v)
                return helper
            }
            else -> {
                return CategoryFragment.getViewModelParameters(target as CategoryFragment)
            }
        }
    }
}
