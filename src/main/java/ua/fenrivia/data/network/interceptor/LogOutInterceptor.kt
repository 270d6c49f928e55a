package ua.fenrivia.data.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.ResponseStatusHandler

/**
 * On a 401 the session is over: report it, forget the token and tell the open screens.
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
            simpleDataStorage.sessionData = null
            responseStatusHandler.sendUnauthorizedEvent()
        }
        return response
    }
}
