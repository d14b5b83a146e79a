/*
 * Shows a paywall screen drawn with Compose on top of SubsActivityBase. The view model is built
 * through ViewModelFactory from the intent extras and the application. The screen redraws from the
 * view model's state LiveData, with product data and loading taken from it. Product clicks go back
 * to the view model, and the close click goes to the base's onCloseButtonClick.
 */
package com.brivirel.productive.platforms.sos.screens.playful

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.brivirel.productive.platforms.StringResources
import com.brivirel.productive.platforms.sos.screens.SubsActivityBase
import com.dormevan.uicomponent.paywall.playful.a
import com.dormevan.uicomponent.paywall.playful.b
import com.dormevan.uicomponent.paywall.playful.f

class PlayfulPaywallActivity : SubsActivityBase<PlayfulPaywallViewModel>() {
    override val viewModel: PlayfulPaywallViewModel by viewModels {
        ViewModelFactory { PlayfulPaywallViewModel(intent.extras, application) }
    }

    @Composable
    private fun PlayfulUiContent() {
        // Until the LiveData emits, a default PlayfulPaywallState() is used, so the first frame
        // draws with its default products and loading values.
        val state by viewModel.state.observeAsState(PlayfulPaywallState())

        a(
            b(
                stringResource(StringResources.playfulPaywallText),
                f.SPLICE,
                Color.a(),
                Color.h().copy(alpha = 0.1f),
                Color(0xFF1595F2)
            ),
            config = viewModel.paywallConfig,
            products = state.products,
            onProductClick = { viewModel.onProductClick(this, it) },
            onCloseClick = { onCloseButtonClick() },
            loading = state.loading
        )
    }

    /**
     * Compose content goes in a ComposeView set as the activity's view, and later state changes
     * recompose it without another call.
     */
    override fun initUi() {
        setContentView(ComposeView(this).apply {
            setContent { PlayfulUiContent() }
        })
    }
}
