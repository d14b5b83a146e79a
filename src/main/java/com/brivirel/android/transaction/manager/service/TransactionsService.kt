/*
 * A started service that connects a billing client and verifies the user's purchases in a
 * coroutine. In onCreate it passes its own control methods to a ReadyStrategy built from the
 * billing client: the purchase check, cancelling jobs and retries, marking a repeat, and rewriting
 * the attempt count. onStartCommand hands that strategy to billingClient.connect together with the
 * attempt number from the intent. When the verification coroutine fails, scheduleNextAttempt posts
 * a RetryRunnable on a shared main handler, and that runnable starts the service again with a
 * higher attempt number. When the job finishes for any reason other than cancellation, the service
 * stops itself.
 */
package com.brivirel.android.transaction.manager.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingListener
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryListener
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryRecord
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactoryBuilder
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.transaction.manager.core.VerificationCore
import com.brivirel.android.transaction.manager.core.VerificationResultLogger
import com.brivirel.android.transaction.manager.model.WebClient
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.VerificationRequest
import com.brivirel.android.transaction.manager.util.ContinuationUtils
import com.brivirel.android.transaction.manager.util.StatusHelper
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Tracking of subscription change status & Verification
 */
internal class TransactionsService : Service() {

    companion object {

        /**
         * Shared by every instance of the service. The no-argument constructor binds it to the
         * looper of the thread that first initializes the companion object.
         */
        private val mainHandler = Handler()

        private val readyStrategyFactory: ReadyStrategyFactory = ReadyStrategyFactoryBuilder().build()

        /**
         * Sets no "attempt" extra, so onStartCommand reports attempt 0 for starts made through
         * this method.
         */
        fun start(needUpdateStatus: Boolean) {
            val intent = Intent(AppContext.context, TransactionsService::class.java)
            intent.putExtra("update_status", needUpdateStatus)
            AppContext.context.startService(intent)
        }

        /**
         * Runs from RetryRunnable on the handler thread. An exception from startService is logged
         * here and not rethrown.
         */
        private fun startWithAttempt(attempt: Int, needUpdateStatus: Boolean) {
            try {
                val intent = Intent(AppContext.context, TransactionsService::class.java)
                intent.putExtra("attempt", attempt)
                intent.putExtra("update_status", needUpdateStatus)
                AppContext.context.startService(intent)
            } catch (e: Exception) {
                Timber.tag("TransactionManager").e(e, "Unable to start service after retry")
            }
        }
    }

    private val verificationModel by lazy { VerificationCore.createVerificationModel() }
    private val statusHelper by lazy { StatusHelper(this) }
    /**
     * Ignores purchase updates; the flow is driven only through the ready strategy's callbacks.
     */
    private val billingListener = NoOpBillingListener()

    private lateinit var billingClient: BillingClient
    private lateinit var webClient: WebClient
    private lateinit var readyStrategy: ReadyStrategy

    /**
     * Only rewriteAttemptCount writes this value. scheduleNextAttempt reads it to choose the delay
     * and the cutoff.
     */
    private var attemptCount = 0
    private var checkJob: Job? = null
    /**
     * Set by setRepeating. Read and cleared after a verification result is logged.
     */
    private var repeatVerification = false
    private var needUpdateStatus = false

    override fun onCreate() {
        super.onCreate()
        Timber.tag("TransactionManager").d("TransactionsService: onCreate")
        // If any step fails, the remaining lateinit fields stay unset. Later uses of them in
        // onStartCommand and onDestroy throw inside their own try blocks, where the error is
        // swallowed.
        try {
            billingClient = TransactionManager.createBillingClient(this, billingListener)
            webClient = WebClient()
            readyStrategy = readyStrategyFactory.create(
                billingClient,
                ::setRepeating,
                ::cancelScheduledAttempt,
                ::checkPurchases,
                ::rewriteAttemptCount,
                ::scheduleNextAttempt,
                ::stopCheckPurchasesJob,
                "TransactionManager"
            )
        } catch (e: Throwable) {
            stopSelf()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        log("TransactionsService: onDestroy")
        try {
            billingClient.disconnect()
        } catch (e: Throwable) {
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // A null intent keeps the flag from the previous start.
            needUpdateStatus = intent.extras?.getBoolean("update_status") ?: false
        }

        try {
            // The attempt lambda returns 0 when the extra is absent or the intent is null.
            billingClient.connect(
                readyStrategy,
                getAttemptCount = { intent?.getIntExtra("attempt", 0) ?: 0 }
            )
        } catch (e: Throwable) {
        }

        return Service.START_REDELIVER_INTENT // redeliver the last intent if the process is killed
    }

    private fun checkPurchases() {
        // Cancelling the previous job keeps at most one check running from here. A cancelled job
        // completes with CancellationException, so its completion handler does not stop the
        // service.
        stopCheckPurchasesJob()
        // Any uncaught failure, including the "Repeat verification" exception from validate, lands
        // in this handler and schedules a retry.
        checkJob = verificationModel.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                log("TransactionsService: handle exception $exception")
                scheduleNextAttempt()
            }
        }) {
            validate()
        }.apply {
            // Normal completion and failure both stop the service. A retry that is already posted
            // on mainHandler can still start it again later.
            invokeOnCompletion {
                if (it !is CancellationException) {
                    stopSelf()
                }
            }
        }
    }

    private suspend fun validate() {
        log("TransactionsService: try to verify purchases")

        val purchases = verificationModel.queryPurchases(billingClient, webClient)
        val purchasesNoNull = purchases ?: listOf()
        // Full verification runs when purchases came back (an empty list counts) or the web client
        // is available. Otherwise the core is reset if cached purchases exist or a sync already
        // happened. If neither holds, an empty request is verified. Every branch marks the status
        // as synced.
        when {
            purchases != null || webClient.isAvailable -> {
                validate(purchasesNoNull)
                statusHelper.isSynced = true
            }
            verificationModel.cachedPurchases().isNotEmpty() || statusHelper.isSynced -> {
                log("TransactionsService: No need to verify purchases")
                VerificationCore.reset()
                statusHelper.isSynced = true
            }
            else -> {
                log("TransactionsService: Handle undefined verification result on first sync")
                handleUndefinedVerificationResult()
                statusHelper.isSynced = true
            }
        }
    }

    private suspend fun validate(purchases: List<PurchaseData>) {
        val purchaseHistory = purchaseHistory()

        // needUpdateStatus comes from the "update_status" extra and chooses between the two
        // request builders.
        val verificationRequest = if (needUpdateStatus)
            VerificationCore.requestWithUpdate(purchases, purchaseHistory, billingClient.getClientInfo())
        else
            VerificationCore.request(purchases, purchaseHistory, billingClient.getClientInfo())

        val verificationResult = verificationModel.verify(billingClient, verificationRequest, purchases)

        // join waits until the result is logged and the repeat flag is handled before the status
        // is checked below.
        verificationModel.launch(Dispatchers.Default) {
            VerificationResultLogger.log(verificationResult)
            if (repeatVerification) {
                repeatVerification = false
                log("TransactionsService: need repeat verification")
                checkPurchases()
            }
        }.join()

        val status = verificationResult.status
        // Returns only for VALID with no CANNOT_VERIFY item. For example, a VALID status with one
        // subscription marked CANNOT_VERIFY still reaches the throw. The thrown exception fails
        // the coroutine, which triggers the retry handler.
        if (status == Status.VALID
            && !(verificationResult.purchasesVerification?.hasCannotVerifyStatus() ?: false)
        ) {
            return
        }
        log("TransactionsService: Repeat verification: reason: status = ${status.name} purchase has cannotVerifyStatus = ${verificationResult.purchasesVerification?.hasCannotVerifyStatus() == true}")
        throw IllegalStateException("Repeat verification")
    }

    private fun PurchasesVerification.hasCannotVerifyStatus(): Boolean {
        // True if at least one subscription or at least one in-app item has the CANNOT_VERIFY
        // status.
        val cannotVerifyStatusSubs = subscriptions.find { it.validationStatus == Status.CANNOT_VERIFY } != null
        val cannotVerifyStatusIaps = inapps.find { it.validationStatus == Status.CANNOT_VERIFY } != null
        return cannotVerifyStatusSubs || cannotVerifyStatusIaps
    }

    /**
     *  Loads the purchase history for the verification request
     */
    private suspend fun purchaseHistory(): PurchaseHistory {
        // If either query throws, both lists fall back to empty, so verification still proceeds
        // without history.
        return try {
            PurchaseHistory(
                subs = queryPurchaseHistory(BillingClient.SkuType.SUBS),
                inApp = queryPurchaseHistory(BillingClient.SkuType.INAPP)
            )
        } catch (e: Throwable) {
            Timber.tag("TransactionManager").e(e)
            PurchaseHistory(subs = listOf(), inApp = listOf())
        }
    }

    private suspend fun queryPurchaseHistory(type: BillingClient.SkuType): List<PurchaseHistoryRecord> {
        // Turns the callback API into a suspending call. The isActive check prevents resuming a
        // continuation that was already cancelled.
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchaseHistoryAsync(type, object : PurchaseHistoryListener {
                override fun onHistoryReceived(
                    billingResult: BillingResult,
                    history: List<PurchaseHistoryRecord>
                ) {
                    if (continuation.isActive) {
                        ContinuationUtils.resumeSafely(continuation, history)
                    }
                }
            })
        }
    }

    private fun scheduleNextAttempt() {
        // Clears any pending retry first, so only the newly scheduled one remains.
        cancelScheduledAttempt()
        log("TransactionsService: scheduleNextAttempt $attemptCount")
        log(
            if (SessionTracker.getInstance().isOnScreen && attemptCount < 10) {
                // The delay depends on the next attempt number. From attemptCount 0 or 1 the next
                // attempt is 1 or 2, which waits 2000 ms. From 2 onward it waits 15000 ms. Once
                // attemptCount reaches 10, or the app is off screen, nothing is posted.
                val attemptPeriod = if (attemptCount + 1 < 3) 2000L else 15000L
                mainHandler.postDelayed(RetryRunnable(attemptCount + 1, needUpdateStatus), attemptPeriod)
                "TransactionsService: Next attempt is scheduled"
            } else {
                "TransactionsService: App is not on screen or attempts count ended. Cancel attempts."
            }
        )
    }

    private fun stopCheckPurchasesJob() {
        checkJob?.cancel()
    }

    private fun log(message: String) {
        // The sub-tag separates update-status runs ("Verification") from plain runs ("Tracking").
        val tag = if (needUpdateStatus) "Verification" else "Tracking"
        Timber.tag("TransactionManager:$tag").d(message)
    }

    private fun setRepeating() {
        repeatVerification = true
    }

    private fun cancelScheduledAttempt() {
        // A null token removes every callback and message on the shared handler, including retries
        // posted by other instances.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun rewriteAttemptCount(attemptCount: Int) {
        this.attemptCount = attemptCount
    }

    private suspend fun handleUndefinedVerificationResult() {
        // Uses an empty request and an empty purchase list. The result is only logged and does not
        // affect retries.
        val verificationResult = verificationModel.verify(billingClient, VerificationRequest(), listOf())
        VerificationResultLogger.log(verificationResult)
    }

    internal class NoOpBillingListener : BillingListener {

        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>) {
        }
    }

    /**
     * Carries the next attempt number and the update flag from the instance that scheduled it.
     */
    internal class RetryRunnable(
        private val attempt: Int,
        private val needUpdateStatus: Boolean
    ) : Runnable {

        override fun run() {
            // Checks on-screen state again when the retry fires, since the app may have left the
            // screen during the delay.
            if (!SessionTracker.getInstance().isOnScreen) {
                Timber.tag("TransactionManager").d("TransactionsService: App is not on screen. Cancel attempts.")
                return
            }
            startWithAttempt(attempt, needUpdateStatus)
        }
    }

}
