/*
 * Gives the SlothSubsActivity base a ChallengeGiftViewModel, which the base reads through the
 * overridden viewModel property.
 */
package com.brivirel.productive.platforms.sos.screens.challengeGift

import androidx.activity.viewModels

import com.brivirel.productive.platforms.sos.screens.SubsActivityBase.ViewModelFactory
import com.brivirel.productive.platforms.sos.screens.sloth.SlothSubsActivity

internal class ChallengeGiftSubsActivity : SlothSubsActivity<ChallengeGiftViewModel>() {

    /**
     * The factory builds the view model from the launching intent's extras and the application,
     * and runs on first access rather than at construction.
     */
    private val challengeGiftViewModel: ChallengeGiftViewModel by viewModels {
        ViewModelFactory {
            ChallengeGiftViewModel(intent.extras, application)
        }
    }

    override val viewModel: ChallengeGiftViewModel
        get() = challengeGiftViewModel
}
