/*
 * Hosts a WebView in a FrameLayout and links it to native code through a JavaScript object named
 * "Android". Page calls arrive in dispatchEvent and go to the event or error listener. They are
 * queued while no listener is set and replayed when one is. A "__ready" call completes
 * messageChannel. The coroutine started by the messageFlow setter waits for this, then ends the
 * loading state and streams the flow into the page through WebStateSender. combinedState is true
 * while the page loads or flagState is set.
 */
package com.dormevan.webui

import android.content.Context
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import app.web.WebStateSender
import com.dormevan.webui.entities.ProductsEvent
import app.codec.tertiary.PicoEventParams
import app.codec.tertiary.PicoEventParam
import app.codec.tertiary.PicoEventParamsFactory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.strings.SecretWebViewClient
import java.net.URI
import java.net.URL
import java.util.LinkedList

class WebUIView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        private const val JS_ERROR_DESCRIPTION_KEY = "description"

        /**
         * Sorts page calls into three cases: the ready signal, errors, and all other named events.
         */
        private fun dispatchEvent(
            webUIView: WebUIView,
            eventName: String,
            paramsJson: String?,
        ) {
            // A CompletableDeferred completes only once, so a "__ready" after the first only ends
            // the loading state of a page loaded again.
            when (eventName) {
                "__ready" -> if (!webUIView.messageChannel.complete(Unit)) webUIView.loadingState.value = false
                "__error" -> {
                    // A malformed paramsJson makes JSONObject throw on the calling thread, before
                    // any error is built.
                    val errorInfo = WebUIError(
                        webUIView.currentUrl,
                        WebUIError.WebErrorType.ERROR_EVENT,
                        if (paramsJson != null) PicoEventParamsFactory.fromJson(JSONObject(paramsJson)) else PicoEventParams(),
                    )
                    // The page calls on the WebView's JavaBridge thread, and the error listener
                    // shows a dialog, so the error goes on on the main thread.
                    webUIView.scope.launch { webUIView.handleError(errorInfo) }
                }

                else -> synchronized(webUIView.pendingEvents) {
                    // onEvent returns Unit, which is not null, so the event is queued only when no
                    // listener is set. The lock shared with setOnEventListener stops an event from
                    // being queued after the flush and never delivered.
                    webUIView.eventListener?.onEvent(eventName, paramsJson)
                        ?: webUIView.pendingEvents.add(Pair(eventName, paramsJson))
                }
            }
        }
    }

    fun interface ErrorListener {
        fun onError(error: WebUIError)
    }

    fun interface EventListener {
        fun onEvent(eventName: String, paramsJson: String?)
    }

    val webView = WebView(context)

    private val scope = CoroutineScope(Dispatchers.Main)

    var currentUrl: String? = null

    /**
     * Each assignment cancels the previous collection and starts a new one. Assigning null still
     * waits for ready and ends loading, but sends nothing.
     */
    var messageFlow: Flow<ProductsEvent>? = null
        set(value) {
            field = value
            messageJob?.cancel()
            messageJob = scope.launch { collectMessages() }
        }
    private var messageJob: Job? = null

    private val loadingState = MutableStateFlow(true)
    val flagState = MutableStateFlow(false)
    /**
     * For example, if loading is false and flagState is true, the result is true, so the overlay
     * stays visible.
     */
    val combinedState = combine(loadingState, flagState) { loading, ready -> loading || ready }

    /**
     * Completes only once, so after the first "__ready" any later await returns at once.
     */
    private val messageChannel = CompletableDeferred<Unit>()

    /**
     * Filled only while errorListener is null, and drained in order by setOnErrorListener.
     */
    private val pendingErrors = LinkedList<WebUIError>()
    var errorListener: ErrorListener? = null

    private val pendingEvents = LinkedList<Pair<String, String?>>()
    var eventListener: EventListener? = null

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Waits until the page reports that it is ready for messages, then marks
     * loading as finished and forwards the message flow to the page.
     */
    private suspend fun collectMessages() {
        messageChannel.await()
        loadingState.value = false
        // collect suspends until the flow ends or messageJob is cancelled.
        messageFlow?.collect(WebStateSender(this))
    }

    private fun handleError(error: WebUIError) {
        // The same null check as for events: an error is queued only while no listener is set.
        errorListener?.onError(error) ?: pendingErrors.add(error)
    }

    fun loadPage(
        url: String,
        cacheMode: Int,
        backgroundColor: Int,
        queryParams: Map<String, String>,
    ) {
        // Mark the page as loading.
        loadingState.value = true
        // Update url currently loading
        currentUrl = url

        webView.settings.cacheMode = cacheMode
        webView.setBackgroundColor(backgroundColor)
        val baseUrl = URI.create(url)
        webView.webViewClient = SecretWebViewClient(baseUrl, { currentUrl = it }, ::handleError)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
                // Only ERROR-level console messages become errors, and every message is still
                // passed on to the default handler.
                if (msg?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    // Every console.error is treated as a JavaScript exception.
                    handleError(
                        WebUIError(
                            currentUrl,
                            WebUIError.WebErrorType.JAVASCRIPT_EXCEPTION,
                            PicoEventParamsFactory.create(
                                PicoEventParam.of("message", msg.message()),
                                PicoEventParam.of("lineNumber", msg.lineNumber()),
                                PicoEventParam.of("sourceId", msg.sourceId()),
                            ),
                        ),
                    )
                }
                return super.onConsoleMessage(msg)
            }
        }
        webView.settings.javaScriptEnabled = true
        // The page calls these methods as window.Android.*, and sendEvent is picked by the number
        // of arguments.
        webView.addJavascriptInterface(
            object {
                @JavascriptInterface
                fun readyForMessages() = dispatchEvent(this@WebUIView, "__ready", null)

                @JavascriptInterface
                fun sendEvent(name: String) =
                    dispatchEvent(this@WebUIView, name, null)

                @JavascriptInterface
                fun sendEvent(name: String, info: String) =
                    dispatchEvent(this@WebUIView, name, info)

                @JavascriptInterface
                fun sendError(error: String) {
                    // JSON escape the web message
                    dispatchEvent(
                        this@WebUIView,
                        "__error",
                        JSONObject().also {
                            // For example, sendError("boom") reaches dispatchEvent as
                            // {"description":"boom"}.
                            it.put(JS_ERROR_DESCRIPTION_KEY, error)
                        }.toString(),
                    )
                }

                /**
                 * To send the error as a generic object. The object can contain arrays inside
                 */
                @JavascriptInterface
                fun sendErrorObject(error: String) =
                    dispatchEvent(this@WebUIView, "__error", error)
            },
            "Android",
        )
        // Keys and values are joined without encoding. For example, mapOf("a" to "1", "b" to "2")
        // gives "?a=1&b=2", and an empty map gives just "?".
        val baseAbsoluteUrl = URL(url)
        val queryString = queryParams.entries.joinToString(
            separator = "&",
            prefix = "?",
            transform = { "${it.key}=${it.value}" },
        )
        val absoluteUrl = baseAbsoluteUrl.toString() + queryString
        webView.loadUrl(URL(absoluteUrl).toString())
    }

    /**
     * Hands one JSON message to the page as a window message event.
     */
    fun sendMessage(message: String) {
        // The message is inserted as a raw JavaScript expression, so it must be valid source. For
        // example, {"a":1} becomes window.postMessage({"a":1}, '*').
        webView.evaluateJavascript("window.postMessage($message, '*');", null)
    }

    fun setOnErrorListener(listener: ErrorListener) {
        errorListener = listener
        // Flush pending errors with the newly setup listener
        pendingErrors.apply {
            // Replays queued errors in the order they arrived and then empties the queue. Unlike
            // events, this queue takes no lock.
            forEach(listener::onError)
            clear()
        }
    }

    /**
     * Takes the same lock as dispatchEvent, so queued events are replayed in order before any new
     * event reaches the listener.
     */
    fun setOnEventListener(listener: EventListener): Unit = synchronized(pendingEvents) {
        eventListener = listener
        // Flush pending events with the newly setup listener
        pendingEvents.apply {
            forEach { (eventName, paramsJson) ->
                listener.onEvent(
                    eventName,
                    paramsJson,
                )
            }
            clear()
        }
    }
}
