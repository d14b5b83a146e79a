/*
 * Reminders page for challenges; Koin resolves its view model under the
 * "challengesRemindersViewModel" qualifier, and it supplies its own time picker request tag.
 */
package com.brivirel.productive.ui.screens.reminders

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.viewmodel.ChallengesRemindersViewModel

class ChallengesRemindersFragment: RemindersPageFragment() {

    override val viewModel by viewModel<ChallengesRemindersViewModel>(named("challengesRemindersViewModel"))

    override val timePickerRequestTag: String = "a0"
}
