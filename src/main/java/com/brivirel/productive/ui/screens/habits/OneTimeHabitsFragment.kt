/*
 * Runs the shared habits screen with the Koin view model named oneTimeHabitsViewModel.
 */
package com.brivirel.productive.ui.screens.habits

import app.viewmodel.OneTimeHabitsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class OneTimeHabitsFragment : HabitsFragment<OneTimeHabitsViewModel>() {

    override val viewModel: OneTimeHabitsViewModel by viewModel(named("oneTimeHabitsViewModel"))
}
