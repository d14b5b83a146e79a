package com.brivirel.android.web.help

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.brivirel.android.web.databinding.FragmentHelpBinding
import com.brivirel.android.web.help.urlhandler.DefaultUrlHandler
import com.brivirel.android.web.help.urlhandler.ExternalUrlHandler
import com.brivirel.android.web.help.urlhandler.GdprUrlHandler
import com.brivirel.android.web.help.urlhandler.UrlHandler

open class HelpFragment : Fragment() {

    private var _binding: FragmentHelpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any other access throws
     * IllegalStateException because _binding is null.
     */
    private val binding
        get() = checkNotNull(_binding)

    private var overScrollEnabled = false

    /**
     * Creates a WebViewClient for this fragment.
     * By default, it uses the handlers from [createUrlHandlers] to process URLs.
     */
    open fun createWebViewClient(): HelpWebViewClient {
        return HelpWebViewClient(requireContext(), Helper.getClientListener(), createUrlHandlers())
    }

    /**
     * Creates a list of UrlHandler instances to be used to process the URLs.
     * By default, it returns a UrlHandlerList which contains [DefaultUrlHandler],
     * [ExternalUrlHandler] and [GdprUrlHandler].
     */
    open fun createUrlHandlers(): List<UrlHandler> {
        return UrlHandlerList()
    }

    /**
     * Gets the background color for the WebView from the theme if color attribute is used.
     * By default, it uses the [android.R.attr.windowBackground] attribute.
     * @return The background color to use, or null if no system theme color is used.
     */
    open fun getBackgroundColor(): Int? {
        val value = TypedValue()
        requireContext().theme.resolveAttribute(android.R.attr.windowBackground, value, true)
        // Only colour values are accepted. A drawable windowBackground gives null, so the WebView
        // keeps its own background.
        return if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            // If the attribute is a color, use it as the background color.
            value.data
        } else {
            // If the attribute is not a color, return null.
            null
        }
    }

    /**
     * Called when the WebView instance failed to be created.
     */
    open fun onWebViewInstantiateError() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, overScrollEnabled stays false, so OVER_SCROLL_NEVER is applied in
        // onViewCreated.
        arguments?.let {
            overScrollEnabled = it.getBoolean(ARG_OVER_SCROLL, false)
        }
        // Paired with Helper.tearDown in onDestroyView.
        Helper.setUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Helper.tearDown()
        // Detaches the WebView before the binding is dropped, so a later view can attach it again.
        binding.container.removeAllViews()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = Helper.getWebView()
        if (webView == null) {
            // The container stays empty and no client or state observer is set up.
            onWebViewInstantiateError()
            return
        }

        if (!overScrollEnabled) {
            webView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // Set background color from theme if the color attribute is used.
        getBackgroundColor()?.let {
            webView.setBackgroundColor(it)
        }

        webView.webViewClient = createWebViewClient()

        // A view can have only one parent, and addView throws if it is still attached. This also
        // clears any other children of the old parent.
        val parent: ViewGroup? = webView.parent as ViewGroup?
        parent?.removeAllViews()
        binding.container.addView(webView)

        // Bound to the view lifecycle, so it stops at onDestroyView. showGdpr() runs on every
        // LOADED emission while GDPR is enabled.
        Helper.getState().observe(viewLifecycleOwner, Observer { state ->
            if (state === Helper.State.LOADED && GdprUrlHandler.isEnabled()) {
                showGdprText()
            }
        })
    }

    private fun showGdprText() {
        Helper.getWebView()?.evaluateJavascript("showGdpr();", null)
    }

    /**
     * Builds a new [Fragment] with the given parameters.
     */
    class Builder {

        private var overScrollEnabled = false

        /**
         * @param enable When false, the web view's overScrollMode is set to
         * [View.OVER_SCROLL_NEVER]; when true, it is left unchanged.
         */
        fun setOverScrollEnabled(enable: Boolean) = apply {
            overScrollEnabled = enable
        }

        /**
         * Creates arguments for the [HelpFragment] instance.
         */
        fun createArguments(): Bundle = Bundle().apply {
            putBoolean(ARG_OVER_SCROLL, overScrollEnabled)
        }

        /**
         * Always creates a plain HelpFragment. Subclasses can pass createArguments() to their own
         * instance instead.
         */
        fun build(): Fragment = HelpFragment().apply {
            arguments = createArguments()
        }
    }

    /**
     * The default list of internal url handlers.
     */
    class UrlHandlerList : ArrayList<UrlHandler>() {

        init {
            add(DefaultUrlHandler())
            add(ExternalUrlHandler())
            add(GdprUrlHandler())
        }
    }

    companion object {
        /**
         * This key is stored in the arguments bundle. Renaming it loses the flag in bundles
         * written under the old key.
         */
        private const val ARG_OVER_SCROLL = "overScrollMode"
    }
}
