/*
 * Reuses PopupOfferActivityBase and supplies only a LetterSubsViewModel, which `viewModels`
 * creates lazily from the intent extras and the application.
 */
package com.brivirel.productive.platforms.sos.screens.popupOffer

import androidx.activity.viewModels

class LetterSubsActivity : PopupOfferActivityBase<LetterSubsViewModel>() {
    override val viewModel: LetterSubsViewModel by viewModels {
        ViewModelFactory { LetterSubsViewModel(intent.extras, application) }
    }
}
