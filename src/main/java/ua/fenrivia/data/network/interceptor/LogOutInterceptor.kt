package ua.fenrivia.data.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.ResponseStatusHandler

/**
 * On a 401 the session is over: report it, forget the token and tell the screen in front, once:
 * only the call that forgets a stored token tells it, so calls failing together open one login.
 */
class LogOutInterceptor(
    private val responseStatusHandler: ResponseStatusHandler,
    private val statisticsTool: StatisticsTool,
    private val simpleDataStorage: SimpleDataStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code == 401) {
            statisticsTool.autoLogout(request.url.toString(), response.code, request.headers, request.method)
            val forgotten = synchronized(this) {
                !simpleDataStorage.sessionData.isNullOrEmpty().also { simpleDataStorage.sessionData = null }
            }
            if (forgotten) responseStatusHandler.sendUnauthorizedEvent()
        }
        return response
    }
}
