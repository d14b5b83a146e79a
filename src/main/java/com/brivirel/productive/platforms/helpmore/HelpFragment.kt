package com.brivirel.productive.platforms.helpmore

import android.os.Bundle
import android.view.View
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.base.BaseFragment

class HelpFragment : BaseFragment(R.layout.fragment_help) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation. commitAllowingStateLoss lets the add go through even after
        // state is saved, but such a commit can be lost.
        childFragmentManager.beginTransaction()
            .add(R.id.container, ProductiveHelpFragment(), null)
            .commitAllowingStateLoss()
    }

}
