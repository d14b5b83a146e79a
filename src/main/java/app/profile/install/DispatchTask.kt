/*
 * Runs one of seven unrelated actions when posted: kind picks the action, and target is cast to
 * the type that action needs, so a mismatched target throws ClassCastException. Kind 3 does the
 * most work. It sends a GraphRequest to the app's app_indexing_session path, stores the response's
 * verdict in AppIndexingSession's shared static state, and then notifies its listener or clears
 * the pending session.
 */
package app.profile.install

import work.ResultCallback

import app.tasks2.JavaFieldHolder

import sdk.ComposeNodeScope
import sdk.DropDownListView

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar

import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.facebook.GraphRequest

import attribution.AttributionIdentifiers

import indexing.AppIndexingSession

import views.ViewFinder

import crash.CrashGuard

import java.util.Locale

import org.json.JSONArray

class DispatchTask(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val result = ResultCallback()
                val resultDiagnostics = androidx.profileinstaller.c_2.a

                // Hands the Context, a new ResultCallback and the value read just above to an
                // androidx.profileinstaller routine.
                androidx.profileinstaller.c_2.b(target as Context, result, resultDiagnostics, false)
            }
            1 -> {
                val taskHolder = target as JavaFieldHolder.TaskHolder
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + taskHolder.intent.action + " finishing.",
                )
                // trySetResult leaves a task that has already completed as it is, so this only
                // ends a wait that is still open.
                taskHolder.taskSource.trySetResult(null)
            }
            2 -> {
                val contentLoadingProgressBar = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                // 0 is View.VISIBLE, so the bar is shown at once.
                contentLoadingProgressBar.visibility = 0
            }
            3 -> {
                val applicationId = target as String
                // When CrashGuard reports AppIndexingSession disabled, nothing is sent and no
                // shared flag changes.
                if (CrashGuard.isDisabled(AppIndexingSession::class.java)) {
                    return
                }
                // Opens an app indexing session and records whether indexing is enabled.
                try {
                    val params = Bundle()
                    val attributionId = AttributionIdentifiers.getAttributionIdentifiers(DropDownListView.applicationContext())
                    // Positions matter: model, advertiser id or "", "0", debug flag as "1" or "0",
                    // then language_country; an empty string keeps later entries in place when a
                    // value is missing.
                    val extInfoArray = JSONArray()
                    extInfoArray.put(Build.MODEL ?: "")
                    if (attributionId != null && attributionId.advertiserId != null) {
                        extInfoArray.put(attributionId.advertiserId)
                    } else {
                        extInfoArray.put("")
                    }
                    extInfoArray.put("0")
                    extInfoArray.put(if (ViewFinder.isDebug()) "1" else "0")
                    var locale: Locale? = null
                    // Any failure reading the context's locale, or a null result, falls back to
                    // the JVM default locale.
                    try {
                        locale = DropDownListView.applicationContext().resources.configuration.locale
                    } catch (e: Exception) {
                    }
                    if (locale == null) {
                        locale = Locale.getDefault()
                    }
                    extInfoArray.put(locale.language + "_" + locale.country)
                    val extInfoString = extInfoArray.toString()
                    params.putString("device_session_id", AppIndexingSession.getDeviceSessionId())
                    params.putString("extinfo", extInfoString)
                    // Locale.US keeps formatting independent of the device locale; an id of 123
                    // gives "123/app_indexing_session".
                    val publishParamsPath = String.format(
                        Locale.US, "%s/app_indexing_session",
                        *arrayOf<Any>(applicationId),
                    )
                    val publishCallback = GraphRequest(null, publishParamsPath, params, ComposeNodeScope.POST, null).c()
                    val jsonObject = publishCallback.b
                    val indexingEnabled = AppIndexingSession.indexingEnabled
                    var enabled = false
                    // A missing response object or field counts as disabled.
                    if (jsonObject != null && jsonObject.optBoolean("is_app_indexing_enabled", false)) {
                        enabled = true
                    }
                    indexingEnabled.set(enabled)
                    // Reads the flag back after setting it; when true the listener, if one is set,
                    // is told, and otherwise pendingSession is dropped.
                    if (AppIndexingSession.indexingEnabled.get()) {
                        val listenerRef = AppIndexingSession.listener
                        if (listenerRef != null) {
                            listenerRef.onEnabled()
                        }
                    } else {
                        AppIndexingSession.pendingSession = null
                    }
                    // isSending is reset only when the block finishes; after an exception the
                    // catch only logs through CrashGuard.
                    AppIndexingSession.isSending = false
                } catch (e: Throwable) {
                    CrashGuard.logError(AppIndexingSession::class.java, e)
                }
            }
            4 -> {
                val searchViewAnimationHelper = target as com.google.android.material.search.e_2
                val animatorSet = searchViewAnimationHelper.d(true)
                animatorSet.addListener(com.google.android.material.search.a_2(searchViewAnimationHelper))
                animatorSet.start()
            }
            5 -> {
                val habitPeriodFragment = target as HabitPeriodFragment
                HabitPeriodFragment.runPosted(habitPeriodFragment)
            }
            else -> {
                // Every kind outside 0 to 5 lands here; a null at either step of the field chain
                // skips the collapse.
                val toolbar = target as Toolbar
                val expandedActionViewMenuPresenter = toolbar.f0
                val collapseActionView = expandedActionViewMenuPresenter?.b
                collapseActionView?.collapseActionView()
            }
        }
    }
}
