/*
 * Packs ten behaviours into one one-argument function: caseIndex, fixed at construction, picks the
 * branch. That branch casts the stored receiver and the argument to the types it expects, so a
 * mismatched pairing fails with ClassCastException only when invoked. Case 2 works as an OkHttp
 * interceptor that signs each request with an HMAC-SHA512 digest carried in headers. The other
 * branches test a date, build a reminder time model, or forward the argument to a screen or view
 * model.
 */
package app.habit.schedule

import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
import com.brivirel.productive.ui.screens.infoText.InfoTextFragment
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitReminderItem
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel
import app.encoding.ByteEncoder
import brimedex.experiments.ExperimentsViewModel
import app.habits.dates.isSameDay
import app.network.RequestSigner
import app.viewmodel.ActionStateViewModel
import app.viewmodel.ChallengesTutorialViewModel
import app.viewmodel.HabitDetailsViewModel
import app.viewmodel.InfoTextViewModel
import okhttp3.Interceptor
import okhttp3.Request
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class CallbackDispatcher(private val receiver: Any?, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                return (p1 as DailyStats).dateTime.isSameDay(receiver as LocalDate?)
            }
            1 -> {
                (receiver as (String) -> Unit).invoke(p1 as String)
                // Unit is returned explicitly because the function type's result is Any?.
                return Unit
            }
            2 -> {
                val chain: Interceptor.Chain = p1 as Interceptor.Chain
                // The timestamp and id are taken once, so the headers carry exactly the values
                // that were signed.
                val epoch: Long = System.currentTimeMillis()
                val requestId: UUID = UUID.randomUUID()
                val request: Request = chain.request()
                val authHeaders: RequestSigner = receiver as RequestSigner
                // On IOException while writing the body, the payload is the empty string and the
                // request is still signed and sent.
                val payload: String =
                    try {
                        val requestCopy: Request = request.newBuilder().build()
                        val buffer: Qh.f_2 = Qh.f_2()
                        requestCopy.body?.writeTo(buffer)
                        ByteEncoder.encode(buffer.T0(buffer.b))
                    } catch (e: IOException) {
                        ""
                    }
                val expanded: String = "%s:%s:%s:%s".format(
                    Locale.ROOT,
                    request.url.toString().replace("https://", "http://"),
                    payload.lowercase(Locale.ROOT),
                    epoch.toString(),
                    requestId.toString()
                )
                val expandedBytes: ByteArray =
                    expanded.toByteArray(Charset.forName("UTF-8"))
                // The key is the UTF-8 bytes of the RequestSigner's config.secret, and the digest
                // is encoded with ByteEncoder and lowercased.
                val sha: Mac = Mac.getInstance("HmacSha512")
                sha.init(
                    SecretKeySpec(
                        authHeaders.config.secret.toByteArray(Charsets.UTF_8),
                        "HmacSha512"
                    )
                )
                val signature: String = ByteEncoder.encode(
                    sha.doFinal(expandedBytes)
                ).lowercase(Locale.ROOT)
                // The request is built again from chain.request(), the four name/value pairs go to
                // the builder's a method, and the chain's response for the rebuilt request is
                // returned.
                val builder = chain.request().newBuilder()
                builder.a("Sesame-Timestamp", epoch.toString())
                builder.a("Sesame-Request-Id", requestId.toString())
                builder.a("Sesame-Signature", signature)
                builder.a("Sesame-Protocol", "Sha512")
                return chain.proceed(builder.build())
            }
            3 -> {
                return (receiver as HabitDetailsFragment).onStatsChanged(p1 as HabitDetailsViewModel.Stats)
            }
            4 -> {
                // A null event, another event type or a false cancel flag leaves the drawer as it
                // is.
                val event = p1 as ActionStateViewModel.UiEvent?
                if (event is ChallengesTutorialViewModel.CancelResultValue && event.cancel) {
                    (receiver as MainActivity).binding.drawerLayout.setDrawerLockMode(0)
                }
                return Unit
            }
            5 -> {
                return (receiver as InfoTextFragment).bindInfoModel(p1 as InfoTextViewModel.InfoModel)
            }
            6 -> {
                return (receiver as HabitFiniteGoalFragment).onGoalValueChanged(p1 as Int?)
            }
            7 -> {
                return (receiver as RecordsBaseFragment).onRecordPopupRequested(p1 as Triple<*, *, *>)
            }
            8 -> {
                val id: ValidId = p1 as ValidId
                val item: HabitReminderItem = this.receiver as HabitReminderItem
                val time: LocalTime = item.time
                return HabitReminderTimeModel("e1", id, time)
            }
            else -> {
                // Any caseIndex outside 0 to 8, negatives included, ends here and stores the
                // string as the view model's query value.
                val searchQuery: String
                val src: ExperimentsViewModel
                searchQuery = p1 as String
                src = receiver as ExperimentsViewModel
                src.query.value = searchQuery
                return Unit
            }
        }
    }
}
