/*
 * Posts the gift code to the oracle service's redeem path and reports the outcome in a short
 * toast. It then finishes the activity after either a success or a failure result. It is launched
 * on the main thread because it shows toasts and calls finish().
 */
package com.dormevan.oracle.brimedex

import android.widget.Toast
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.models.ErrorResponse
import com.brivirel.productive.R
import com.dormevan.oracle.models.OracleHttpRequestMethod
import results.Result

internal suspend fun redeemGiftCodeCoroutine(activity: RedeemGiftCodeActivity, giftCode: String) {
    // Any exception thrown in the block is caught by runCatching and the returned value is unused,
    // so the toast and finish() are skipped in that case.
    runCatching {
        when (val result = RedeemGiftCodeActivity.oracleService.execute(
            path = "v2/users/gift_code/redeem",
            method = OracleHttpRequestMethod.POST,
            body = mapOf("code" to giftCode),
        )) {
            is Result.Success -> Toast.makeText(activity.applicationContext, activity.getString(R.string.secret_menu_gift_code_redeemed), Toast.LENGTH_SHORT).show()

            is Result.Failure -> {
                // Only an HTTP error whose data is an ErrorResponse gets a specific message. Codes
                // 820 to 823 each pick their own string, and any other code uses the generic one.
                val message = if (result.error is NetworkError.HttpError<*> && (result.error as NetworkError.HttpError<*>).data is ErrorResponse) {
                    when (((result.error as NetworkError.HttpError<*>).data as ErrorResponse).errorCode) {
                        820 -> activity.getString(R.string.error_secret_menu_gift_code_not_valid)
                        821 -> activity.getString(R.string.error_secret_menu_gift_code_expired)
                        822 -> activity.getString(R.string.error_secret_menu_gift_code_used)
                        823 -> activity.getString(R.string.error_secret_menu_gift_code_affected)
                        else -> activity.getString(R.string.an_error_occurred)
                    }
                } else {
                    activity.getString(R.string.an_error_occurred)
                }

                Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        }
        activity.finish()
    }
}
