/*
 * Pairs a challenge view with its reminder views; the reminders default to empty.
 */
package com.brivirel.productive.data.model

import com.brivirel.productive.data.model.view.ChallengeReminderView
import com.brivirel.productive.data.model.view.ChallengeRemindersView

data class ChallengeWithReminders(
        var challenge: ChallengeRemindersView,
        var reminders: List<ChallengeReminderView> = mutableListOf()
)
