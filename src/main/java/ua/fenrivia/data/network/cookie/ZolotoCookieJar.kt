package ua.fenrivia.data.network.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import ua.fenrivia.data.preferences.SimpleDataStorage

/**
 * Keeps the server's cookies for the life of the process and sends back those that match a
 * request. SimpleDataStorage has no place for cookies, so they are not persisted.
 */
class ZolotoCookieJar(private val simpleDataStorage: SimpleDataStorage) : CookieJar {

    private val cookies = ArrayList<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            this.cookies.removeAll {
                it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path
            }
            this.cookies.add(cookie)
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        cookies.removeAll { it.expiresAt < now }
        return cookies.filter { it.matches(url) }
    }
}
