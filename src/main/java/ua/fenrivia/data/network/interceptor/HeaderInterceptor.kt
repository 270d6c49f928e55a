package ua.fenrivia.data.network.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import ua.fenrivia.data.preferences.SimpleDataStorage

/**
 * Adds the session token (when logged in) and the chosen language ("UK" is stored for Ukrainian,
 * which is also its ISO code) to every request.
 */
class HeaderInterceptor(private val simpleDataStorage: SimpleDataStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val jwt = simpleDataStorage.sessionData
        if (!jwt.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $jwt")
        }
        builder.header("Accept-Language", simpleDataStorage.currentLanguage.lowercase(Locale.ROOT))
        return chain.proceed(builder.build())
    }
}
