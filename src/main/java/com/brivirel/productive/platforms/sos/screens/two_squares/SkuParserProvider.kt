/*
 * Resolves a SkuParser on each call by passing its class, qualifier and parameters to
 * h.a(callbacks).c.a, and serves as a lazy initializer.
 */
package com.brivirel.productive.platforms.sos.screens.two_squares

import android.content.ComponentCallbacks
import app.core.productive.platforms.sos.util.SkuParser
import k0.u.h

class SkuParserProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: o0.e.b.m.a?,
    private val parameters: (() -> Any)?
) : () -> Any {

    /**
     * The result is typed Any, so callers must cast it to SkuParser.
     */
    override fun invoke(): Any =
        h.a(callbacks).c.a(SkuParser::class, qualifier, parameters)

}
