package transition

import androidx.transition.Fade

/**
 * Shared-element entry of the challenge screen's buttons (declared nowhere; written from
 * ChallengeFragment, its one caller): they fade in once the header is in place.
 */
class ButtonsTransition : Fade(IN)
