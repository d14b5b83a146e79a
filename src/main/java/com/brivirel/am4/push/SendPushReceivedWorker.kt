/*
 * A WorkManager coroutine worker reports that a push notification was received by POSTing a
 * one-element JSON array to a report URL. doWork reads the date, campaign id, optional variant and
 * optional report URL from inputData, and fails without sending anything when date or campaign id
 * is missing. buildBody adds the device idfv and the current notification permission state to
 * those values. Any exception, including a non-successful HTTP status raised by readResponseBody,
 * returns retry until runAttemptCount reaches MAX_RETRY_COUNT, and failure after that.
 */
package com.brivirel.am4.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivirel.am4.core.remote.HttpClientFactory
import com.brivirel.am4.core.remote.HttpException
import com.brivirel.am4.util.AmLogger
import com.brivirel.android.AppContext
import com.brivirel.device.info.DeviceInfo
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

class SendPushReceivedWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * lazy takes HttpClientProvider as its initializer, so this worker instance builds its client
     * only when doWork first sends a request.
     */
    private val client by lazy(HttpClientProvider)

    override suspend fun doWork(): Result {
        AmLogger.log("Sending push received report. Attempt = $runAttemptCount")

        val inputDate = inputData.getString(KEY_DATE)
        val inputCampaignId = inputData.getString(KEY_CAMPAIGN_ID)
        val variantId = inputData.getString(KEY_VARIANT)
        val inputReportUrl = inputData.getString(KEY_REPORT_URL)

        // Only date and campaign id gate the request; variant and report URL may be absent.
        return if (inputDate != null && inputCampaignId != null) {
            val responseBody = buildBody(variantId)
            // Uses PUBLIC_DELIVERED_ENDPOINT when no report_url was passed in the input data.
            val request = Request.Builder()
                .url(inputReportUrl ?: PUBLIC_DELIVERED_ENDPOINT)
                .post(responseBody.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            try {
                // The call is executed synchronously; use closes the response even when
                // readResponseBody throws, and that throw sends control to the catch below.
                FirebasePerfOkHttpClient.execute(client.newCall(request))
                    .use { it.readResponseBody() }
                AmLogger.log("Push received report has been sent: date - $inputDate, campaign - $inputCampaignId")
                Result.success()
            } catch (e: Exception) {
                // runAttemptCount starts at 0, so with a limit of 8, attempts 0 to 7 return retry
                // and attempt 8 returns failure, nine attempts in total.
                val retry = runAttemptCount < MAX_RETRY_COUNT
                AmLogger.log("Failed to send push received. Need retry - $retry. Error: ${e.message}")
                if (retry) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } else {
            AmLogger.log("Failed to send push received. No required info provided.")
            Result.failure()
        }
    }

    /**
     * Campaign id and date are read again from inputData, and doWork has already checked that they
     * are non-null; the variant key is left out entirely when variantId is null.
     */
    private fun buildBody(variantId: String?): String {
        val body = JsonArray()
        val events = JsonObject()
        events.addProperty("idfv", DeviceInfo.getIdfv())
        events.addProperty(KEY_CAMPAIGN_ID, inputData.getString(KEY_CAMPAIGN_ID))
        variantId?.let { value ->
            events.addProperty(KEY_VARIANT, value)
        }
        events.addProperty(KEY_DATE, inputData.getString(KEY_DATE))
        events.addProperty(KEY_PERMISSION_NOTIFICATIONS, permissionStatus)
        body.add(events)
        return body.toString()
    }

    /**
     * Computed on each access, so the body reflects the notification setting at send time rather
     * than when the work was enqueued.
     */
    private val permissionStatus: String
        get() = if (NotificationManagerCompat.from(applicationContext)
                .areNotificationsEnabled()
        ) {
            GRANTED
        } else {
            DENIED
        }

    // Throws on a non-successful HTTP status, otherwise reads the whole body
    private fun Response.readResponseBody(): String {
        if (!isSuccessful) throw HttpException(code, message)
        return body!!.string()
    }

    internal companion object {
        const val KEY_CAMPAIGN_ID = "campaign_id"
        const val KEY_DATE = "date"
        const val KEY_VARIANT = "variant"
        const val KEY_REPORT_URL = "report_url"
        const val KEY_PERMISSION_NOTIFICATIONS = "permission_notifications"

        const val GRANTED = "granted"
        const val DENIED = "denied"
        private const val MAX_RETRY_COUNT = 8
        private const val PUBLIC_DELIVERED_ENDPOINT = "https://reports.example/api/push/delivered"
    }

    /**
     * Implementing () -> OkHttpClient lets this object be passed directly to lazy. The timeouts
     * are set after configure, so they replace any connect or read timeouts that configure put on
     * the builder.
     */
    private object HttpClientProvider : () -> OkHttpClient {
        override fun invoke() = HttpClientFactory.provideOkHttpClient {
            HttpClientFactory.configure(
                this,
                HttpClientFactory.defaultConfig(),
                com.brivirel.android.network.NetworkInterceptor(AppContext.get())
            )
            addInterceptor(
                com.brivirel.android.network.InterceptorFactory.create()
            )
            connectTimeout(10_000, TimeUnit.MILLISECONDS)
            readTimeout(11_000, TimeUnit.MILLISECONDS)
        }
    }
}
