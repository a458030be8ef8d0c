/*
 * Launches the real MainActivity once, in a host prepared with Host's servers, a connected Wi-Fi
 * network and a referrer service, and moves 10 s of looper time past the splash. It then prints
 * the current navigation destination and draws the window into a bitmap saved as PNG. Native
 * graphics mode is what makes the drawing yield real pixels. The qualifiers fix a 360 by 720 dp
 * screen at xhdpi, which is 720 by 1440 pixels.
 */
package com.syvozo.wifianalyzer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.navigation.findNavController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start under Robolectric, its host here: the host's part (loopback servers, a connected
 * Wi-Fi network, the Play Store's referrer service), then the real MainActivity past its splash.
 * Run with `mvn -B test -Dtest=StartApp`; it prints the destination shown and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Host.startServers()
        Host.connectWifi(app)
        Host.installReferrerService(app, "utm_source=start&clid=start")
        // Unlike launchMain, this leaves first_run and the location permission as a fresh install
        // has them.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        val destination = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination
        // Prints the label when the destination has one, otherwise the id's resource entry name.
        println("Destination shown: ${destination?.label ?: app.resources.getResourceEntryName(destination!!.id)}")
        val screen = activity.window.decorView
        // The decor view's laid-out size sets the bitmap size, 720 by 1440 at these qualifiers.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The target directory is resolved against the working directory and must already exist.
        // PNG is lossless, so the quality value of 100 has no effect.
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start.png")
    }
}
