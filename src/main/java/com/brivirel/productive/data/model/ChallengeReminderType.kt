/*
 * Two challenge reminder slots with explicit values, MORNING 0 and EVENING 1.
 */
package com.brivirel.productive.data.model

enum class ChallengeReminderType(val value: Int) {
    MORNING(0),
    EVENING(1),
}
