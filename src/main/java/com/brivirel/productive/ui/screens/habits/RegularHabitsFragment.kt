/*
 * Runs the shared habits screen with the Koin view model named regularHabitsViewModel.
 */
package com.brivirel.productive.ui.screens.habits

import app.viewmodel.RegularHabitsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class RegularHabitsFragment : HabitsFragment<RegularHabitsViewModel>() {

    override val viewModel: RegularHabitsViewModel by viewModel(named("regularHabitsViewModel"))
}
