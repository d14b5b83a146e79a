package viewmodel

import app.viewmodel.ActionStateViewModel

/**
 * The answer to the proposal to take up the challenge (declared nowhere; written from
 * ChallengeFragment, which reads it from the proposal-cancel view model's events): go on with an
 * invite first, or straight to the promise.
 */
class ChallengeAddProposal {
    class Event(val withInvite: Boolean, val source: String?) : ActionStateViewModel.UiEvent
}
