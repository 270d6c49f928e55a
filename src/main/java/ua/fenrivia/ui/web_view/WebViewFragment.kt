/*
 * Shows a URL from the fragment arguments in an in-app WebView under a title bar with a back
 * control. onViewCreated reads the URL and title, picks the bar title, then enables JavaScript and
 * DOM storage and installs a WebViewClient before loading the page. The client keeps link
 * navigation inside this WebView and ties both progress display and link loading to the host
 * activity being resumed.
 */
package ua.fenrivia.ui.web_view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM

class WebViewFragment: BaseFragmentVM() {
    companion object{
        /**
         * Argument keys; WebViewActivity forwards its intent extras unchanged, so callers put
         * these keys into the launching intent.
         */
        const val URL_STRING = "url string"
        const val TITLE_STRING = "title string"
    }

    override fun layoutId(): Int {
        return R.layout.web_layout
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString(URL_STRING)
        val title = arguments?.getString(TITLE_STRING, "")
        // A missing or empty URL starts back navigation, but the rest of the setup below still
        // runs after it.
        if(url == null || url.isEmpty()){
            activity?.onBackPressed()
        }
        requireView().findViewById<View>(R.id.backClickArea).setOnClickListener {
            activity?.onBackPressed()
        }
        // The two URLs held in string resources get fixed titles, and the second also hides
        // rightControl; any other URL shows the title argument, which defaults to an empty string.
        if(url == getString(R.string.oferta_url)) requireView().findViewById<TextView>(R.id.barTitle).text = getString(R.string.oferta_string)
        else if (url == getString(R.string.soglashenie_url)) {
            requireView().findViewById<TextView>(R.id.barTitle).text = getString(R.string.sogleashenie_string)
            requireView().findViewById<FrameLayout>(R.id.rightControl).visibility = View.GONE
        } else requireView().findViewById<TextView>(R.id.barTitle).text = title

        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.webView).webViewClient = object: WebViewClient (){
            // Returning true stops the WebView's own handling, so a tapped link loads here only
            // while the activity is resumed and is otherwise dropped.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if(activity?.lifecycle?.currentState == Lifecycle.State.RESUMED) view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Progress is shown only while the activity is resumed, and hidden whenever the
                // page has loaded.
                hideProgress()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if(activity?.lifecycle?.currentState == Lifecycle.State.RESUMED) showProgress()
            }

            // Pages with certificate errors are not loaded
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }
        }
        url?.let { requireView().findViewById<WebView>(R.id.webView).loadUrl(it) }
    }
}
