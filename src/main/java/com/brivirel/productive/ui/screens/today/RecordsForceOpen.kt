/*
 * Two values, NOTHING and CHALLENGES_TUTORIAL, kept intact under shrinking by @Keep.
 */
package com.brivirel.productive.ui.screens.today

import androidx.annotation.Keep

@Keep
enum class RecordsForceOpen { NOTHING, CHALLENGES_TUTORIAL }
