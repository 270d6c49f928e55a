/*
 * Assembles the data layer: Context-backed storage wrappers, an OkHttpClient with interceptors and
 * a cookie jar, a Gson-backed API built on that client, and remote and local stores combined into
 * a repository. Every provider except the date utility is @Singleton, so each gets one instance
 * per component. SimpleDataStorage is shared by the header interceptor, cookie jar, logout
 * interceptor and remote store, so they all read the same stored values. Context comes from
 * ApplicationModule, which must be installed in the same component.
 */
package ua.fenrivia.di.modules

import android.content.Context

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import ua.fenrivia.BuildConfig
import ua.fenrivia.core.NetworkHandler
import ua.fenrivia.data.network.ZolotoApi
import ua.fenrivia.data.network.ZolotoApiFactory
import ua.fenrivia.data.network.cookie.ZolotoCookieJar
import ua.fenrivia.data.network.interceptor.HeaderInterceptor
import ua.fenrivia.data.network.interceptor.LogOutInterceptor
import ua.fenrivia.data.preferences.ConstantPreferences
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.data.repository.ZolotoDatabase
import ua.fenrivia.data.repository.ZolotoLocalStore
import ua.fenrivia.data.repository.ZolotoRemoteStore
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.data.repository.database.DatabaseRepository
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.DateParseUtility
import ua.fenrivia.tools.LocaleHelper
import ua.fenrivia.tools.ResponseStatusHandler

/**
 * Dagger module that provides data access related implementations.
 */
@Module
class DataModule {

    @Provides
    @Singleton
    fun provideSimpleDataStorage(mContext: Context): SimpleDataStorage {
        return SimpleDataStorage(mContext)
    }

    @Provides
    @Singleton
    fun providePushPreferences(mContext: Context): ConstantPreferences {
        return ConstantPreferences(mContext)
    }

    /**
     * Needs the singleton Gson and OkHttpClient below, so every API call goes through the same
     * interceptors, cookies and timeouts.
     */
    @Provides
    @Singleton
    fun provideJsonApi(gson: Gson, okHttpClient: OkHttpClient):ZolotoApi{
        return ZolotoApiFactory.getZolotoJsonApi(gson, okHttpClient)
    }

    /**
     * Wraps the app's LocalBroadcastManager, so response status events are broadcast only inside
     * this process.
     */
    @Provides
    @Singleton
    fun provideResponseStatusHandler(context: Context): ResponseStatusHandler =
        ResponseStatusHandler(LocalBroadcastManager.getInstance(context))

    /**
     * Singleton, so the client built in provideClient and any other injection point share one
     * interceptor instance.
     */
    @Provides
    @Singleton
    fun provideLogOutInterceptor(responseStatusHandler: ResponseStatusHandler,
                                 statisticsTool: StatisticsTool,
                                 simpleDataStorage: SimpleDataStorage): LogOutInterceptor =
        LogOutInterceptor(responseStatusHandler, statisticsTool, simpleDataStorage)

    @Provides
    @Singleton
    fun provideClient(simpleDataStorage: SimpleDataStorage,
                      logOutInterceptor: LogOutInterceptor): OkHttpClient {
        // Debug builds log full request and response bodies; release builds log nothing.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        val headerInterceptor = HeaderInterceptor(simpleDataStorage)
        // OkHttp chains interceptors in the order they are added. The header interceptor is an
        // application interceptor and runs once per call. The two network interceptors run for
        // each network request, including redirects. Logging is added first, so it sees a request
        // before the logout interceptor does and sees the response after that interceptor returns
        // it.
        return OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addNetworkInterceptor(loggingInterceptor)
                .addNetworkInterceptor(logOutInterceptor)
                .cookieJar(ZolotoCookieJar(simpleDataStorage))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .callTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    /**
     * setLenient makes Gson accept JSON that is not strictly well formed rather than throwing.
     */
    @Provides
    @Singleton
    fun provideGsonInstance(): Gson = GsonBuilder()
                                        .setLenient()
                                        .create()

    @Provides
    @Singleton
    fun provideRemoteStore(api: ZolotoApi,
                           dateParseUtility: DateParseUtility,
                           gson: Gson,
                           simpleDataStorage: SimpleDataStorage,
                           statisticsTool: StatisticsTool): ZolotoRemoteStore =
        ZolotoRemoteStore(api, dateParseUtility, gson, simpleDataStorage, statisticsTool)

    @Provides
    @Singleton
    fun provideLocalStore(database: ZolotoDatabase, dateParseUtility: DateParseUtility): ZolotoLocalStore =
        ZolotoLocalStore(database, dateParseUtility)

    @Provides
    @Singleton
    fun provideDatabase(context: Context): ZolotoDatabase = ZolotoDatabase.getDatabaseInstance(context)

    /**
     * ZolotoRepository takes the local store first, which is the reverse of this method's
     * parameter order.
     */
    @Provides
    @Singleton
    fun provideRepository(remoteStore: ZolotoRemoteStore,
                          localStore: ZolotoLocalStore,
                          networkHandler: NetworkHandler): ZolotoRepository =
        ZolotoRepository(localStore, remoteStore, networkHandler)

    /**
     * Has no dependencies, so it is built directly without the database or Context.
     */
    @Provides
    @Singleton
    fun provideDatabaseRepository(): DatabaseRepository = DatabaseRepository()

    /**
     * Unscoped, so every injection gets a new instance. The locale is read when that instance is
     * made, so a locale change reaches only the instances created after it.
     */
    @Provides
    fun provideDateParseUtility(context: Context): DateParseUtility =
        DateParseUtility(LocaleHelper.getCurrentLocale(context))

    @Provides
    @Singleton
    fun provideNetworkHandler(context: Context): NetworkHandler =
            NetworkHandler(context)

}
