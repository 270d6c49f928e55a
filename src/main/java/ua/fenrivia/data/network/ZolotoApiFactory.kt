package ua.fenrivia.data.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ua.fenrivia.BuildConfig

object ZolotoApiFactory {

    /**
     * Server address every request uses: the "zoloto.base.url" system property when set,
     * otherwise BuildConfig.BASE_URL + API_VERSION. Read on each use, so a changed setting is seen.
     */
    val baseUrl: String
        get() = System.getProperty("zoloto.base.url") ?: (BuildConfig.BASE_URL + BuildConfig.API_VERSION)

    fun getZolotoJsonApi(gson: Gson, client: OkHttpClient): ZolotoApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ZolotoApi::class.java)
}
