/*
 * Robolectric tests of WebViewActivity. Each check builds the activity from an intent whose "url
 * string" and "title string" extras carry the page and its title. It runs the activity up to
 * resumed, then reads the bar title, the URL the WebView was told to load, or whether the activity
 * is finishing.
 */
package ua.fenrivia.ui.web_view

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.fenrivia.R

/** A web page opens with its title; the two documents get their own titles; no address closes the screen. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The title defaults to "Доставка" even for the offer and agreement pages, so those checks
     * pass only if the activity swaps in its own string resource for those URLs.
     */
    private fun open(url: String?, title: String = "Доставка") = Robolectric.buildActivity(
        WebViewActivity::class.java,
        Intent(app, WebViewActivity::class.java).putExtra("url string", url).putExtra("title string", title)
    ).setup().get()

    @Test
    fun pagesOpenWithTheirTitles() {
        val page = open("http://127.0.0.1:9/delivery")
        assertEquals("Доставка", page.findViewById<TextView>(R.id.barTitle).text.toString())
        assertEquals("http://127.0.0.1:9/delivery", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val offer = open(app.getString(R.string.oferta_url))
        assertEquals(app.getString(R.string.oferta_string), offer.findViewById<TextView>(R.id.barTitle).text.toString())

        val agreement = open(app.getString(R.string.soglashenie_url))
        assertEquals(app.getString(R.string.sogleashenie_string), agreement.findViewById<TextView>(R.id.barTitle).text.toString())
        assertEquals(View.GONE, agreement.findViewById<View>(R.id.rightControl).visibility)

        // An empty URL, not only a null one, is expected to make the activity finish during setup.
        assertTrue(open("").isFinishing)
    }
}
