package com.dormevan.webui

import android.webkit.WebViewClient
import app.codec.tertiary.PicoEventParams

/**
 * An error of the web UI page: the page's url, what kind of error, and its details.
 */
data class WebUIError(
    val url: String?,
    val errorCode: WebErrorType?,
    val info: PicoEventParams,
) {
    enum class WebErrorType(val code: Int?) {
        ERROR_EVENT(null),
        JAVASCRIPT_EXCEPTION(null),
        CONNECT(WebViewClient.ERROR_CONNECT),
        HOST_LOOKUP(WebViewClient.ERROR_HOST_LOOKUP),
        TIMEOUT(WebViewClient.ERROR_TIMEOUT),
        UNKNOWN(WebViewClient.ERROR_UNKNOWN),
        ;

        companion object {
            /**
             * The type of a WebViewClient error code; codes without their own type are UNKNOWN.
             */
            @JvmStatic
            fun fromCode(code: Int): WebErrorType = entries.firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
