/*
 * Passes the current habit id to the proposals controller, then resets it to None.
 */
package app.viewmodel

import arrow.core.None

class HandleProposalsCoroutine(
        val viewModel: PopupControllerViewModel
    ) {
        fun run() {
            viewModel.proposalsController.handleHabit(viewModel.currentHabitId)
            viewModel.currentHabitId = None
        }
    }
