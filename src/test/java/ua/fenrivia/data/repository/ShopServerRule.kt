package ua.fenrivia.data.repository

import android.content.Context
import com.facebook.internal.FacebookInitProvider
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.di.modules.ApplicationModule
import ua.fenrivia.di.modules.DataModule
import ua.fenrivia.functional.Either
import ua.fenrivia.stub.shop.ShopServer

/** Starts the shop stand-in on a free loopback port and wires the repository as DataModule does. */
class ShopServerRule : ExternalResource() {
    lateinit var server: ShopServer
    lateinit var storage: SimpleDataStorage
    lateinit var repository: ZolotoRepository

    override fun before() {
        // Android creates the manifest's providers before the application starts; Robolectric leaves that to the test
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "ua.fenrivia.FacebookInitProvider")
        server = ShopServer.start(0)
        repository = repositoryAt(server.baseUrl)
    }

    /** A repository wired as DataModule does against the address given; an address set before stays the configured one. */
    fun repositoryAt(baseUrl: String): ZolotoRepository {
        val saved = System.getProperty("zoloto.base.url")
        System.setProperty("zoloto.base.url", baseUrl)
        val context: Context = RuntimeEnvironment.getApplication()
        val data = DataModule()
        val statistics = ApplicationModule(context).provideStatisticsTool(context)
        storage = data.provideSimpleDataStorage(context)
        val gson = data.provideGsonInstance()
        val client = data.provideClient(
            storage,
            data.provideLogOutInterceptor(data.provideResponseStatusHandler(context), statistics, storage)
        )
        val dates = data.provideDateParseUtility(context)
        return data.provideRepository(
            data.provideRemoteStore(data.provideJsonApi(gson, client), dates, gson, storage, statistics),
            data.provideLocalStore(data.provideDatabase(context), dates),
            data.provideNetworkHandler(context)
        ).also { if (saved != null) System.setProperty("zoloto.base.url", saved) }
    }

    override fun after() {
        server.stop()
        System.clearProperty("zoloto.base.url")
    }

    /** Signs in the seeded user through the one-time code, as the login screen does. */
    fun login(phone: String = "380671234567") {
        val otp = right(repository.requestOtp("app-check", phone))
        right(repository.checkOtp(otp.authToken!!, phone, server.lastOtpCode(phone), true))
    }
}

fun <R> right(result: Either<Failure, R>): R = when (result) {
    is Either.Right -> result.b
    is Either.Left -> throw AssertionError("expected Right, got ${result.a}")
}

fun left(result: Either<Failure, *>): Failure = when (result) {
    is Either.Left -> result.a
    is Either.Right -> throw AssertionError("expected Left, got ${result.b}")
}

/** The failure is the server's {"error": {title, detail}} answer with its HTTP code. */
fun assertServerError(failure: Failure, title: String, message: String, code: Int) {
    val error = failure as? Failure.ServerErrorWithMessage ?: throw AssertionError("expected ServerErrorWithMessage, got $failure")
    assertEquals(listOf(title, message, code), listOf(error.title, error.message, error.code))
}
