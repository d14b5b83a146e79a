/*
 * Binds WebUiPaywallActivity as the screen a DefaultScreenVariant opens with these arguments.
 */
package com.brivirel.productive.platforms.sos.screens.webui

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class WebUiPaywallVariant(
    args: Bundle
) : DefaultScreenVariant(
    WebUiPaywallActivity::class.java,
    args
)
