/*
 * Fragment base where the no-argument form passes layout id 0, meaning no layout.
 */
package com.brivirel.productive.ui.screens.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment {

    constructor(contentLayoutId: Int): super(contentLayoutId)

    constructor(): this(0)
}
