package app.viewmodel

import app.core.None
import app.core.Some
import app.habits.HabitOptionMapper
import app.option.asOption
import org.threeten.bp.LocalDate

class NewHabitOneTimeDateUpdate(private val viewModel: NewHabitViewModel, private val dateP: LocalDate) {


    /**
     * New habits and habits without records take the date directly. An existing habit whose mapped
     * state is true asks for confirmation first.
     */
    suspend operator fun invoke() {
        if (!viewModel.isNewHabit) {
            val habitId = viewModel.habitEditor.habitId
            val habitState = asOption(viewModel.habitRepository.records.getByHabit(habitId))
                .map(HabitOptionMapper(4))
            when (habitState) {
                is None -> viewModel.setOneTimeDate(dateP)
                is Some -> if (habitState.value as Boolean) {
                    // Confirmation is requested only when the date actually differs from the
                    // snapshot.
                    if (viewModel.currSnapshot.oneTimeDate != dateP) viewModel.confirmDateChange.i(dateP) else viewModel.setOneTimeDate(dateP)
                } else {
                    viewModel.setOneTimeDate(dateP)
                }
            }
        } else {
            viewModel.setOneTimeDate(dateP)
        }
    }

}
