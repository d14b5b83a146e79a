/*
 * Shows the help screen by inflating the fragment_help layout as this fragment's view.
 */
package com.brivirel.productive.helpmore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.base.BaseFragment

class HelpFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passes false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_help, container, false)
    }
}
