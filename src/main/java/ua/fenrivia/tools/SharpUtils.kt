/*
 * Downloads an SVG over HTTP and draws it into an ImageView with Sharp. On its first call,
 * fetchSvg builds the shared OkHttpClient. It then enqueues a request that carries a basic
 * Authorization header, and the OkHttp callback picks the outcome. A 200 response with a body is
 * decoded into the view, while a network failure, another status code or a missing body hides the
 * view.
 */
package ua.fenrivia.tools

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.pixplicity.sharp.Sharp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@SuppressLint("StaticFieldLeak")
object SharpUtils {
    /**
     * Stays null until the first fetchSvg call. After that, one client serves every later call,
     * keeping its response cache in the cache directory of the first target's context.
     */
    private var httpClient: OkHttpClient? = null
    fun fetchSvg(target: ImageView, url: String, needVisibility : Boolean = true) {

        if (httpClient == null) {
            httpClient =
                OkHttpClient.Builder().cache(Cache(target.context.cacheDir, 5191680L))
                    .build()
        }


        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", Credentials.basic("guest", "guest"))
            .build()

        // OkHttp runs these callbacks on a background thread, so the body is read there and the
        // image and every visibility change are set on the main dispatcher.
        httpClient?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                GlobalScope.launch (Dispatchers.Main){
                    target.visibility = View.GONE
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.code == 200) {
                    val stream = response.body?.bytes()?.inputStream()
                    if (stream != null) {
                        GlobalScope.launch (Dispatchers.Main) {
                            Sharp.loadInputStream(stream).into(target)
                            stream.close()
                            // When needVisibility is false, a successful load leaves the view's
                            // visibility as it was, but failures still set it to GONE.
                            if (needVisibility) { target.visibility = View.VISIBLE
                        } }
                    } else {
                        GlobalScope.launch (Dispatchers.Main){
                            target.visibility = View.GONE
                        }
                    }
                } else {
                    response.close()
                    GlobalScope.launch(Dispatchers.Main) {
                        target.visibility = View.GONE
                    }}

            }
        })

    }
}
