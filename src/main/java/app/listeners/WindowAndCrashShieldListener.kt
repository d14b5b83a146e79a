/*
 * Bundles several unrelated callbacks into one class, with kind choosing how window insets are
 * applied. onCompleted installs a process-wide uncaught-exception handler under a lock. When the
 * crash-shield feature is on, it also uploads stored crash report files as one request batch and
 * switches the crash guard on. The easing, animation and string helpers share no state with the
 * rest.
 */
package app.listeners

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.facebook.GraphRequest
import crashhandling.CrashHandler
import crashreports.CrashFileFilter
import crashreports.CrashReport
import crashreports.ReportCallback
import crashshield.CrashGuard
import decode.RelationUtil
import easing.Easing
import easing.MeasurePolicy
import events.EventHub
import features.FeatureFlags
import features.RequestQueue
import features.TextStyleSpec
import habits.HabitGoalSource
import org.json.JSONException
import org.json.JSONObject
import sdk.DropDownListView
import sdk.RequestBatch
import sdk.RequestBatchTask
import sdk.SdkInitState
import threadcheck.ThreadChecker
import java.io.File

class WindowAndCrashShieldListener(kind: Int) : OnApplyWindowInsetsListener, EventHub.Listener, FeatureFlags.Listener, MeasurePolicy {

    @JvmField
    val kind: Int;

    init {
        this.kind = kind;
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 0 moves only the top padding, and any other kind sets the top and bottom margins.
        // Both return the consumed insets, not the incoming ones.
        return if (this.kind != 0) this.applyMargins(view, insets) else this.applyPadding(view, insets);
    }

    override fun transform(f: Double): Double {
        // The input fraction is mapped through the shared default easing parameters, so every
        // instance produces the same curve.
        return Easing.evaluate(Easing.defaultParams, f);
    }

    override fun onCompleted(enabled: Boolean) {
        // A false argument returns before any handler is installed or any report is read.
        if (!enabled) {
            return;
        }
        // The lock makes the check and the install one step, so two concurrent calls cannot both
        // replace the default handler. The previous default handler is passed to the new one's
        // constructor.
        synchronized(CrashHandler.lock) {
            if (SdkInitState.isEnabled()) {
                CrashHandler.Reports.sendPending();
            }
            if (CrashHandler.instance != null) {
                Log.w("ja.c", "Already enabled!");
            } else {
                CrashHandler.instance = CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
                Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
            }
        }
        if (FeatureFlags.isEnabled(FeatureFlags.Feature.CrashShield)) {
            RelationUtil.enabled = true;
            if (SdkInitState.isEnabled() && !TextStyleSpec.isRestricted()) {
                val reportDir = HabitGoalSource.getReportDir();
                // A missing directory, or a null from listFiles (not a directory, or an I/O
                // error), becomes an empty array, so the loop does nothing.
                val files = if (reportDir == null) arrayOf<File>() else reportDir.listFiles(CrashFileFilter()) ?: arrayOf<File>();
                val requests = ArrayList<GraphRequest>();
                for (file in files) {
                    val report = CrashReport.Factory.fromFile(file);
                    // Invalid reports are skipped. Each valid report becomes a POST to the
                    // application's instruments path, with its text under crash_shield and a
                    // callback that holds the report.
                    if (report.isValid()) {
                        val jSONObject = JSONObject();
                        try {
                            jSONObject.put("crash_shield", report.toString());
                            requests.add(GraphRequest.newPostRequest(null, String.format("%s/instruments", DropDownListView.getApplicationId()), jSONObject, ReportCallback(report)));
                        } catch (e: JSONException) {
                            // reports that cannot be serialized are skipped
                        }
                    }
                }
                // All requests are sent as one batch on the SDK executor, and no batch is built
                // when no report qualified.
                if (!requests.isEmpty()) {
                    val requestBatch = RequestBatch(requests);
                    RequestQueue.validate(requestBatch);
                    RequestBatchTask(requestBatch).executeOnExecutor(DropDownListView.getExecutor());
                }
            }
            // The guard is turned on even when the upload was skipped because the SDK was disabled
            // or restricted.
            CrashGuard.enabled = true;
        }
        if (FeatureFlags.isEnabled(FeatureFlags.Feature.ThreadCheck)) {
            // reading the field loads and initializes the thread checker
            ThreadChecker.state;
        }
    }

    override fun onAnimationUpdate(animator: ValueAnimator, view: View) {
        // The cast assumes a float-valued animator, and the same value drives both axes, so the
        // view scales evenly.
        val animatedValue = animator.getAnimatedValue() as Float;
        view.setScaleX(animatedValue);
        view.setScaleY(animatedValue);
    }

    private fun applyMargins(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = system bars
        val barsInsets = insets.getInsets(7);
        val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams;
        // The left and right margins keep their values, and setLayoutParams is needed so the new
        // margins take effect in layout.
        layoutParams.topMargin = barsInsets.top;
        layoutParams.bottomMargin = barsInsets.bottom;
        view.setLayoutParams(layoutParams);
        return WindowInsetsCompat.CONSUMED;
    }

    private fun applyPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = system bars
        val barsInsets = insets.getInsets(7);
        // Only the top padding follows the bars, and the bottom padding keeps its current value,
        // unlike the margin path.
        view.setPadding(view.getPaddingLeft(), barsInsets.top, view.getPaddingRight(), view.getPaddingBottom());
        return WindowInsetsCompat.CONSUMED;
    }

    companion object {

        @kotlin.jvm.JvmStatic
        fun appendWithSuffix(builder: StringBuilder, value: Float, suffix: Char): String {
            // The value is appended to the caller's builder, so the result includes what the
            // builder already held: for example "w", then 1.5f, then 'x' gives "w1.5x".
            builder.append(value);
            builder.append(suffix);
            return builder.toString();
        }

    }

}
