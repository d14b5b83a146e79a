package com.brivirel.productive.platforms.helpmore

import android.os.Bundle
import android.view.View
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.base.BaseFragment

class HelpFragment : BaseFragment(R.layout.fragment_help) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the help screen only when the container holds none (a restored one stays).
        // commitAllowingStateLoss lets the add go through even after state is saved, but such a
        // commit can be lost.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.container, ProductiveHelpFragment(), null)
                .commitAllowingStateLoss()
        }
    }

}
