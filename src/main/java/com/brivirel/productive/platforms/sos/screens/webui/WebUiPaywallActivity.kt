/*
 * Shows a paywall whose body is a web page drawn by Content, with LoadingOverlay handed over as
 * its loading content, and turns the page's named events into actions. The view model's
 * configurator must be a WebUiPaywallConfigurator, whose WebPaywall link is the page to load.
 * Events reach handleWebUIEvent: purchase starts a coroutine on the view model, close dismisses
 * the paywall, and unknown names are reported to the EventHandler fetched from Koin.
 */
package com.brivirel.productive.platforms.sos.screens.webui

import events.EventHandler
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewModelScope
import app.paywall.webui.WebUiParamsProvider
import com.brivirel.productive.R
import com.brivirel.productive.logging.Event
import app.paywall.webui.WebUiEventListener
import com.dormevan.webui.Content
import com.dormevan.webui.WebUIView
import org.koin.android.ext.android.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paywall2.PaywallActivity
import app.paywall.webui.createPaywallViewModelFactory
import app.paywall.webui.WebUiPaywallViewModel

internal class WebUiPaywallActivity : PaywallActivity<WebUiPaywallViewModel>() {

    /**
     * Resolved from Koin on first access and then cached; SYNCHRONIZED ensures a single lookup
     * even if two threads reach it first together, and eventHandler returns this same instance.
     */
    private val lazyTracker: Lazy<EventHandler> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventHandler>() }

    val eventHandler: EventHandler
        get() = lazyTracker.value

    /**
     * Built on first access through the factory made for this activity; the viewModels delegate
     * keeps the instance across configuration changes.
     */
    override val viewModel: WebUiPaywallViewModel by viewModels { createPaywallViewModelFactory(this) }

    override fun initView() {
        setContentView(ComposeView(this).apply {
            setContent {
                PaywallLayout()
            }
        })
    }

    @Composable
    fun LoadingOverlay() {
        // Fills the whole area and sits at zIndex 1, so it is drawn above its siblings.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.paywall_gradient_top))
                // Swallows touches so they don't reach the web content underneath
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
                .zIndex(1f)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(64.dp),
                color = colorResource(2131099673),
            )
        }
    }

    @Composable
    fun PaywallLayout() {
        // First locale of the current configuration as a language tag, such as "en-US", passed to
        // WebUiParamsProvider.
        val currentTag = LocalConfiguration.current.locales[0].toLanguageTag()
        val params = remember {
            derivedStateOf { WebUiParamsProvider(this@WebUiPaywallActivity, currentTag).invoke() }
        }
        // The cast throws ClassCastException if the view model holds any other configurator type.
        val link = (viewModel.configurator as WebUiPaywallConfigurator).webPaywall.link
        Content(
            link,
            WebUIView.EventListener(::handleWebUIEvent),
            WebUiEventListener(this),
            viewModel.productsFlow,
            Modifier.systemBarsPadding(),
            { LoadingOverlay() },
            params.value,
            Color.Transparent,
        )
    }

    private fun handleWebUIEvent(name: String, payload: String?) {
        when (name) {
            "purchase" -> if (payload != null) {
                val model = viewModel
                // Runs on the IO dispatcher in the view model's scope, so it survives activity
                // recreation and stops only when the view model is cleared; a null payload starts
                // nothing.
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.purchase(this@WebUiPaywallActivity, payload)
                }
            }
            // Only the view model is touched; no restore action is started
            "restore" -> viewModel
            "close" -> dismissPaywall()
            else -> lazyTracker.value.handle(Event.WebUIUnrecognisedEvent(name, payload))
        }
    }
}
