/*
 * Shows the page at BuildConfig.OPEN_SOURCE_URL in a web view with JavaScript turned on, along
 * with a close button. onCreate inflates the binding, pads the root by the system bar insets, then
 * wires up the close button and loads the page. Both helpers use binding with !!, so they only
 * work between onCreate and onDestroy, which sets it back to null.
 */
package com.dormevan.uicomponent.opensource

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dormevan.ui.component.open.source.databinding.ActivityOpenSourceLibrariesBinding
import androidx.appcompat.app.AppCompatActivity

/**
 * Open source libraries activity which shows the list of libraries in a web view
 */
internal class OpenSourceLibrariesActivity : AppCompatActivity() {
    companion object {
        const val STABLE = 0
    }

    private var binding: ActivityOpenSourceLibrariesBinding? = null
    /**
     * The URL is read lazily on first use, which is the loadUrl call.
     */
    private val url by lazy { BuildConfig.OPEN_SOURCE_URL }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOpenSourceLibrariesBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding on all four sides keeps the content out from under the system bars. The
            // insets are returned unchanged rather than consumed.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initializeListeners()
        initializeWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Initialize view tap listeners, just close button
     */
    private fun initializeListeners() {
        binding!!.closeButton.setOnClickListener {
            // The close button goes through the back-press path, so it behaves the same as the
            // system back action.
            onBackPressed()
        }
    }

    /**
     * Initializes the web view and loads the page from provided url
     */
    private fun initializeWebView() {
        binding!!.webView.let {
            with(it) {
                settings.javaScriptEnabled = true
                loadUrl(this@OpenSourceLibrariesActivity.url)
            }
        }
    }
}
