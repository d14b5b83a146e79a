/*
 * Captures all arguments for one WebUIComposables.Content call so Compose can run it later as a
 * two-argument function. The constructor stores the url, the two listeners, the products flow,
 * modifier, colors, params and timeout. invoke takes the Composer and an Integer, derives change
 * flags through BitMaskUtils.updateFlags and forwards the stored values, the Composer and the
 * flags to Content, then returns Unit.
 */
package app.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import paywall.PaywallModel;

import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity;
import com.dormevan.webui.WebUIComposables;
import com.dormevan.webui.WebUIView;

import content.ContentLambda;

import flags.BitMaskUtils;

import java.util.Map;

public final class WebUiComposable implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final PaywallModel.ProductsFlow config;
    public final long timeout;
    public final String url;
    public final ContentLambda colors;
    public final Map params;
    /**
     * Despite its name this holds the paywall activity's event listener, which Content receives as
     * its second argument.
     */
    public final WebUiPaywallActivity.WebUiEventListener paywallConfig;
    public final WebUIView.ErrorListener webUiState;

    public WebUiComposable(String url, WebUiPaywallActivity.WebUiEventListener paywallConfig, WebUIView.ErrorListener webUiState, PaywallModel.ProductsFlow config, androidx.compose.ui.d_2 modifier, ContentLambda colors, Map params, long timeout, int $noName_changed0) {
        this.url = url;
        this.paywallConfig = paywallConfig;
        this.webUiState = webUiState;
        this.config = config;
        this.modifier = modifier;
        this.colors = colors;
        this.params = params;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object o, Object p1) {
        Composer $composer = (Composer) o;
        ((Integer) p1).getClass();
        // The flags come from a fixed constant passed through updateFlags, not from the Integer in
        // p1, so they do not vary with the caller's value.
        int changedFlags = BitMaskUtils.updateFlags(817889329);
        // The locals are read in the order of Content's parameters, and that order must stay in
        // line with Content's signature.
        String url = this.url;
        WebUiPaywallActivity.WebUiEventListener paywallConfig = this.paywallConfig;
        WebUIView.ErrorListener webUiState = this.webUiState;
        PaywallModel.ProductsFlow config = this.config;
        androidx.compose.ui.d_2 modifier = this.modifier;
        ContentLambda colors = this.colors;
        Map params = this.params;
        long timeout = this.timeout;

        // After the eight stored values, the Composer comes second to last and the flags last.
        WebUIComposables.Content(url, paywallConfig, webUiState, config, modifier, colors, params, timeout, $composer, changedFlags);
        // Function2 must return an object, and the composable yields no value, so Unit is
        // returned.
        return Unit.INSTANCE;
    }
}
