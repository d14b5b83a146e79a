/*
 * Shows the advanced settings screen by handing its layout to BaseFragment.
 */
package com.brivirel.productive.ui.screens.settings

import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.base.BaseFragment

class AdvancedSettingsFragment : BaseFragment(R.layout.fragment_advanced_settings)
