/*
 * Handles the broadcast sent when a push notification is opened. If the intent carries a "uri"
 * extra, it is parsed and passed to the deep-link handler. Otherwise a plain push open is tracked.
 * Both collaborators come from Koin, and the deep-link handler is looked up by name.
 */
package com.brivirel.productive.ads.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.brivirel.productive.platforms.analytics.AnalyticsDeepLinkHandler
import com.brivirel.productive.platforms.analytics.AnalyticsTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class BrazeNotificationOpenedReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Koin resolves this on first use, so a missing definition fails inside onReceive rather than
     * at construction.
     */
    private val analyticsDeepLinkHandler: AnalyticsDeepLinkHandler by inject(named("analytics_deep_link_handler"))
    private val analyticsTracker: AnalyticsTracker by inject()
    override fun onReceive(context: Context, intent: Intent) {
        // Any present extra maps to true once it has been handled, so handled is false only when
        // the "uri" extra is absent.
        val handled = when (val result = intent.getStringExtra("uri").toOption()
            .map { Uri.parse(it) }
            .map { uri ->
                analyticsDeepLinkHandler.handleDeepLink(uri)
                true
            }) {
            is None -> false
            is Some -> result.t
        }
        // Without a deep link the open is tracked as a plain push open
        if (!handled) analyticsTracker.track("Push".toOption())
    }
}
