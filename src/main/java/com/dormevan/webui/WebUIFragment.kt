package com.dormevan.webui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dormevan.web.ui.databinding.WebuiBinding
import com.dormevan.webui.entities.ProductsEvent
import com.dormevan.webui.entities.WebUIError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A base fragment class that integrates a WebUIView (a custom web viewer) with event handling,
 * back-press behavior, and loading overlay support.
 *
 * @property url The URL of the web page to be loaded in the WebUIView.
 * @property backgroundColor The background color to be set for the WebView.
 * @property queryParams A map of query parameters to append to the WebView's URL.
 * @property cacheMode Determines the WebView's cache strategy when loading the URL.
 */
abstract class WebUIFragment : Fragment() {
    /**
     * Starts at null. A StateFlow keeps only the latest value, so a message equal to the current
     * one is not re-emitted, and a late collector gets the last message.
     */
    private val messageFlow: MutableStateFlow<ProductsEvent?> = MutableStateFlow(null)

    private var _binding: WebuiBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. It throws outside that window.
     */
    private val binding get() = _binding!!

    /**
     * The URL to load into the WebUIView when the fragment is created.
     */
    abstract val url: String

    open val backgroundColor: Int = 0

    open val queryParams: Map<String, String> = mapOf()

    /**
     * By default the page is always fetched from the network, ignoring the WebView cache.
     */
    open val cacheMode: Int = WebSettings.LOAD_NO_CACHE

    /**
     * Called when an event is received from the WebUIView. Useful for
     * processing data or performing UI updates based on messages from the web page.
     *
     * @param name The name/type of the event.
     * @param data Serialized data associated with the event.
     */
    abstract fun handleEvent(name: String, data: String?)

    /**
     * Called when an error is received from the WebUIView.
     *
     * @param error An informational payload detailing the error.
     */
    abstract fun handleError(error: WebUIError)

    /**
     * Called when the user presses the system back button. Implementers can decide
     * whether to handle back navigation internally or allow the default behavior.
     */
    abstract fun handleBackPressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WebuiBinding.inflate(inflater, container, false)

        // Listeners and the message flow are attached before loadPage, so events from the first
        // load reach the handlers.
        with(binding.webView) {
            setOnEventListener(::handleEvent)
            setOnErrorListener(::handleError)
            setMessageFlow(messageFlow.asSharedFlow())

            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the fragment is at least STARTED and restarts on each
                // start.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    combinedState.collectLatest { isLoading ->
                        binding.loadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        // Bound to the view lifecycle, so it is removed with the view. While it is registered it
        // replaces the default back behavior.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPressed()
        }

        binding.webView.loadPage(
            url = url,
            cacheMode = cacheMode,
            backgroundColor = backgroundColor,
            queryParams = queryParams
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding avoids holding a destroyed
        // view tree.
        _binding = null
    }

    fun sendMessage(message: ProductsEvent) {
        messageFlow.value = message
    }
}
