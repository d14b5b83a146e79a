/*
 * Logging tag for input merging, built with WorkManager's prefix helper.
 */
package i3

import androidx.work.Logger

@JvmField
val TAG: String = Logger.tagWithPrefix("InputMerger")
