/*
 * Turns each emitted ProductsEvent into a JSON "state" message carrying its data, stores a Loaded
 * event's flag on the view, and posts the message to the web view.
 */
package app.web

import com.dormevan.webui.entities.ProductsEvent
import com.dormevan.webui.WebUIView
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class WebStateSender<T>(
    val webView: WebUIView
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val event = value as ProductsEvent
        val message = JSONObject().apply {
            put("name", "state")
            put("data", event.data)
        }.toString()
        if (event is ProductsEvent.Loaded) {
            webView.flagState.value = event.flag
        }

        // The send is queued on the view through post instead of running on the collecting
        // coroutine's thread.
        webView.webView.post { webView.sendMessage(message) }
    }
}
