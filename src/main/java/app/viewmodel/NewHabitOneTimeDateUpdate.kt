package app.viewmodel

import org.threeten.bp.LocalDate

class NewHabitOneTimeDateUpdate(private val viewModel: NewHabitViewModel, private val dateP: LocalDate) {


    /**
     * New habits take the date directly. A stored habit asks for confirmation first.
     */
    suspend operator fun invoke() {
        if (!viewModel.isNewHabit) {
            // Confirmation is requested only when the date actually differs from the
            // snapshot.
            if (viewModel.currSnapshot.oneTimeDate != dateP) viewModel.confirmDateChange.postValue(dateP) else viewModel.setStartDate(dateP)
        } else {
            viewModel.setStartDate(dateP)
        }
    }

}
