/*
 * Reminders page for habits; Koin resolves its view model under the "habitsRemindersViewModel"
 * qualifier, and it supplies its own time picker request tag.
 */
package com.brivirel.productive.ui.screens.reminders

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.viewmodel.HabitsRemindersViewModel2

class HabitsRemindersFragment : RemindersPageFragment() {

    override val viewModel by viewModel<HabitsRemindersViewModel2>(named("habitsRemindersViewModel"))

    override val timePickerRequestTag: String = "w1"
}
