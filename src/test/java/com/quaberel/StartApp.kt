package com.quaberel

import android.graphics.Bitmap
import android.graphics.Canvas
import com.quaberel.features.homescreen.MainActivity
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs MainActivity in Robolectric against the store server
 * stand-in, prints the texts of the home screen once it has filled, and saves a picture of it.
 * Not a test: its name keeps it out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartApp : AppTest() {

    @Test
    fun run() {
        val activity = start(MainActivity::class.java)
        val screen = activity.window.decorView
        waitUntil("the home screen to fill") { "Today's Offer" in texts(screen) && "Red Apple" in texts(screen) }
        println("Store server stand-in: ${server.baseUrl}")
        texts(screen).filter { it.isNotBlank() }.forEach { println("  $it") }

        val picture = File("target/home-screen.png")
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: ${picture.absolutePath}")
    }
}
