package app.data.challenge

import repository.ReminderUseCase

/**
 * Holds the general-reminder use case through which the onboarding reminders step (HabitsRemindersViewModel)
 * and ReminderScheduler set a reminder's time. Written from those callers.
 */
class ChallengeHolderX(val challenge: ReminderUseCase)
