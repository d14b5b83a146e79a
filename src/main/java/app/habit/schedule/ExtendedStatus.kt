/*
 * Holds a status with streak and missed counts, which default to zero.
 */
package app.habit.schedule

import com.brivirel.productive.data.model.Status

data class ExtendedStatus(
    val status: Status,
    val streak: Int = 0,
    val missed: Int = 0,
    val actioned: Int,
    val required: Boolean
)
