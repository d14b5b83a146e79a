/*
 * Supplies the paywall web view with three fixed string parameters: app name, locale and theme.
 */
package app.paywall.webui

import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity

internal class WebUiParamsProvider(
    private val activity: WebUiPaywallActivity,
    private val locale: String?,
) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        activity.viewModel
        return kotlin.collections.buildMap {
            put("appName", "productive-app")
            // Throws a NullPointerException when the provider was built with a null locale.
            put("locale", locale!!)
            put("theme", "dark")
        }
    }
}
