/*
 * Reports WebView load errors and each navigation URL to caller-supplied callbacks, and keeps
 * in-WebView navigation on the host of baseUri. Each error is passed on with its URL, mapped type
 * and description, and navigations to other hosts are sent out as an ACTION_VIEW intent.
 */
package util.strings

import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.codec.tertiary.PicoEventParam
import app.codec.tertiary.PicoEventParamsFactory
import com.dormevan.webui.WebUIError as ErrorInfo
import com.dormevan.webui.WebUIError.WebErrorType
import java.net.URI

class SecretWebViewClient(
    private val baseUri: URI,
    private val urlCallback: (String?) -> Unit,
    private val errorCallback: (ErrorInfo) -> Unit
) : WebViewClient() {

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        errorCallback(
            ErrorInfo(
                request?.url?.toString(),
                error?.let { WebErrorType.fromCode(error.errorCode) },
                PicoEventParamsFactory.create(
                    PicoEventParam.of(
                        "description", error?.description.toString()
                    )
                )
            )
        )
        error?.let {
            // Only connection and host-lookup failures replace the page with about:blank; other
            // error types leave the current content in place.
            if (listOf(WebErrorType.CONNECT, WebErrorType.HOST_LOOKUP).contains(
                    WebErrorType.fromCode(error.errorCode)
                )
            ) {
                view?.loadUrl("about:blank")
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        urlCallback(request?.url?.toString())
        // Hosts are compared by exact string equality, so a subdomain of baseUri's host also opens
        // externally; true stops the WebView from loading, and false lets it load, including when
        // request is null.
        return if (request?.url != null && request.url.host != baseUri.host) {
            view?.context?.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            true
        } else {
            false
        }
    }
}
