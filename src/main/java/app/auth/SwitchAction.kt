/*
 * Runs one of several unrelated actions on the given target, chosen by kind, when invoked as a
 * zero-argument function. Each branch first casts target to the type it expects, so a target that
 * does not match its kind throws ClassCastException. Kind 0 cancels an unfinished authentication,
 * kinds 1 to 3 return values from fragment helpers, 4 reloads habits, 5 cancels scheduled jobs,
 * and any other kind opens the app's store listing.
 */
package app.auth

import android.app.job.JobScheduler
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.experiments2.ApplySegmentsResult
import app.experiments2.HabitsViewModel
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitRemindersFragment
import com.brivirel.productive.ui.screens.rate_review.FiveStarsRateReviewFragment
import com.dormevan.forceupdater.internal.ForceUpdateActivity
import com.dormevan.oracle.impl.authentication.OracleAuthLauncherActivity
import com.dormevan.oracle.impl.authentication.OracleCallbackActivity
import j3.O_2
import kotlinx.coroutines.launch

class SwitchAction(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
            0 -> { target as OracleAuthenticator
                            // Abort a pending authentication that the user backed out of
                            val pending = target.pendingAuthentication
                            if (pending != null) {
                                val deferred = pending.deferred
                                // Only an incomplete deferred is failed; if a result already
                                // arrived, the pending record and the listeners are left as they
                                // are.
                                if (!deferred.isCompleted) {
                                    deferred.n0(OracleException.Cancelled("User cancelled authentication"))
                                    // The pending record and both static listener fields are reset
                                    // together, so none still refers to this cancelled attempt.
                                    target.pendingAuthentication = null
                                    OracleCallbackActivity.resultListener = null
                                    OracleAuthLauncherActivity.launchListener = null
                                }
                            }
                            // Returns Unit whether or not anything was cancelled.
                            Unit
                        }
            // Kinds 1 to 3 return whatever the fragment's static helper produces for this
            // instance.
            1 -> { target as HabitPeriodFragment
                            HabitPeriodFragment.viewModelStoreOwner(target)
                        }
            2 -> { target as HabitRemindersFragment
                            HabitRemindersFragment.parentViewModelStoreOwner(target)
                        }
            3 -> { target as FiveStarsRateReviewFragment
                            FiveStarsRateReviewFragment.viewModelParameters(target)
                        }
            4 -> { target as HabitsViewModel
                            // With segments present, loading runs in viewModelScope, so it stops
                            // if the view model is cleared.
                            if (target.segments.value.isNotEmpty()) {
                                target.viewModelScope.launch { target.loadHabits() }
                            } else {
                                // With no segments nothing is loaded; events gets
                                // ApplySegmentsResult.Done(0) straight away.
                                target.events.i(ApplySegmentsResult.Done(0))
                            }
                            Unit
                        }
            5 -> { target as O_2
                            // Cancel every job still pending in JobScheduler
                            if (Build.VERSION.SDK_INT >= 34) {
                                m3.a_2.b(target.a).cancelAll()
                            }
                            // The cast assumes the system service looked up by this name is a
                            // non-null JobScheduler.
                            val jobScheduler =
                                target.a.getSystemService("jobscheduler") as JobScheduler
                            // The safe call skips the loop when the helper returns null, so no ids
                            // are cancelled in that case.
                            m3.e_2.c(target.a, jobScheduler)?.forEach { jobInfo ->
                                m3.e_2.b(jobScheduler, jobInfo.id)
                            }
                            // Both calls run with target.c as receiver; the second also passes it
                            // explicitly along with target.b and target.e.
                            with(target.c) {
                                A().z()
                                j3.t_2.b(target.b, this, target.e)
                            }
                            Unit

                        }
            else -> { target as ForceUpdateActivity
                            val uri = Uri.parse("market://details?id=" + target.packageName)
                            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                            // These flags open the store in a new task and document, and
                            // NO_HISTORY drops that screen from history once the user leaves it.
                            goToMarket.addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY or
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            // The branch yields Unit from either path of this try.
                            try {
                                target.startActivity(goToMarket)
                            } catch (e: ActivityNotFoundException) {
                                // No market app installed: open the store's web page instead
                                target.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + target.packageName)
                                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }

                        }
        }
}
