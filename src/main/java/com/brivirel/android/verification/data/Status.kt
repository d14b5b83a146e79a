/*
 * Lists the three outcomes a verification can report.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
enum class Status {
    CANNOT_VERIFY, VALID, INVALID
}
