/*
 * Shows the default settings screen by handing its layout to BaseFragment.
 */
package com.brivirel.productive.ui.screens.settings

import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.base.BaseFragment

class DefaultSettingsFragment : BaseFragment(R.layout.fragment_default_settings)
