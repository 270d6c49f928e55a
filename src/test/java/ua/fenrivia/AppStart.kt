package ua.fenrivia

import android.graphics.Bitmap
import android.graphics.Canvas
import com.facebook.internal.FacebookInitProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ua.fenrivia.stub.shop.ShopServer

/**
 * The start (start.sh), not a test (surefire runs it only by name): the shop stand-in on a free
 * loopback port, the app from its launcher to the main screen, the screen's texts printed and its
 * picture written to screen.png in the project root.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = ShopServer.start(0)
        System.setProperty("zoloto.base.url", server.baseUrl)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "ua.fenrivia.FacebookInitProvider")
        val screen = launchApp().window.decorView
        // The home tab loads from the stand-in on other threads.
        repeat(250) { Thread.sleep(20); idle(20) }
        println("Shop stand-in: ${server.baseUrl}\nScreen texts:")
        texts(screen).filter { it.isNotBlank() }.forEach { println("  $it") }
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        File("../screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop()
    }
}
