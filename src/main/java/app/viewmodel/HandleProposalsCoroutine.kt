package app.viewmodel

import arrow.core.None
import kotlinx.coroutines.launch

class HandleProposalsCoroutine(
        val viewModel: PopupControllerViewModel
    ) {
        fun run() {
            // The habit-actioned proposals are checked by HabitActionedCollector, which stays out
            // with the proposals; the pending ones are picked.
            viewModel.proposalsController.launch { viewModel.proposalsController.pickNext() }
            // Reset to None so a later run does not reuse this habit id.
            viewModel.currentHabitId = None
        }
    }
