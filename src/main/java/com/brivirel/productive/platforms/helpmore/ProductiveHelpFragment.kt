/*
 * Hosts a Compose help screen inside a plain fragment, passing it the legal module and support
 * service obtained from Koin plus a one-item list holding the support email address.
 */
package com.brivirel.productive.platforms.helpmore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.help.screen.HelpScreen
import app.support.SupportService
import legal.LegalModule
import org.koin.android.ext.android.inject
import theme.ThemePreview

class ProductiveHelpFragment : Fragment() {

    /**
     * inject is lazy, so both resolve on first use in onCreateView; a missing Koin definition
     * fails there, not when the fragment is built.
     */
    private val legal by inject<LegalModule>()
    private val customerSupport by inject<SupportService>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A fresh ComposeView is made each time the fragment's view is created, with HelpScreen
        // wrapped in ThemePreview.
        return ComposeView(requireContext()).apply {
            setContent {
                ThemePreview(
                    content = {
                        HelpScreen(legal, customerSupport, listOf(CUSTOMER_SUPPORT_EMAIL))
                    },
                )
            }
        }
    }

    private companion object {
        private const val CUSTOMER_SUPPORT_EMAIL = "support@helpcenter.example"
    }
}
