/*
 * Shows a web page in Compose by wrapping a single WebUIView. The view is built once, its
 * listeners are set, its page is loaded with caching off, and it is given the message flow. The
 * caller's content is drawn after the web view while the view's combined state is true.
 */
package com.dormevan.webui

import android.webkit.WebSettings
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.dormevan.webui.entities.ProductsEvent
import kotlinx.coroutines.flow.Flow

@Composable
fun Content(
    url: String,
    onEvent: WebUIView.EventListener,
    onError: WebUIView.ErrorListener,
    messageFlow: Flow<ProductsEvent>,
    modifier: Modifier,
    content: @Composable () -> Unit,
    queryParams: Map<String, String>,
    backgroundColor: Color,
) {
    // Create the view based on the Android View
    val context = LocalContext.current
    // remember has no keys, so the view is created and its page is loaded only on the first
    // composition. Later changes to url, listeners, flow, colour or query params do not reach it.
    val webUIView = remember {
        WebUIView(context, null).apply {
            this.setOnEventListener(onEvent)
            this.setOnErrorListener(onError)
            this.loadPage(url, WebSettings.LOAD_NO_CACHE, backgroundColor.toArgb(), queryParams)
            this.messageFlow = messageFlow
        }
    }

    // Observe web view readiness
    val loading = webUIView.combinedState.collectAsState(true)

    // Boilerplate to use View in Compose
    AndroidView(
        modifier = modifier.fillMaxSize(1f),
        factory = { webUIView },
    )

    // The state starts as true, so content shows at first. It hides once the page is ready and
    // flagState is false.
    if (loading.value) {
        content()
    }
}
