/*
 * Gives the base subscription activity its SlothSubsViewModel, built from the launching intent's
 * extras and the application.
 */
package com.brivirel.productive.platforms.sos.screens.sloth

import androidx.activity.viewModels
import com.brivirel.productive.platforms.sos.screens.ViewModelFactories.ViewModelFactory

class SlothSubsActivity : SubsActivityBase<SlothSubsViewModel>() {

    private val slothViewModel by viewModels<SlothSubsViewModel> {
        ViewModelFactory {
            // The factory runs only when no view model is stored yet, so a retained instance keeps
            // its original extras.
            SlothSubsViewModel(intent.extras, application)
        }
    }

    override fun getViewModel() = slothViewModel
}
