package app.referrer

import android.content.Context
import app.crypto2.Result
import com.android.installreferrer.api.InstallReferrerClient
import installreferrer.InstallReferrerCallback
import installreferrer.InstallReferrerException
import installreferrer.InstallReferrerInfo
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Reads the install referrer from the Play Store's referrer service: one connection of the installreferrer
 * client, answered by [InstallReferrerCallback], which releases the client. Written from its callers (the
 * install referrer use case; `AppComponentFactory`, left out, builds another version's form of it), with only
 * the member they call.
 */
class InstallReferrerReader(private val context: Context) {

    suspend fun readInstallReferrer(): Result<InstallReferrerException, InstallReferrerInfo> = suspendCoroutine { continuation ->
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(InstallReferrerCallback(Ref.BooleanRef(), client, continuation, System.currentTimeMillis()))
    }
}
