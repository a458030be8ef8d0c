/*
 * Runs Home's speed test and the ping tool over loopback. Host's servers serve the normal run, and
 * a local HttpServer serves the failing ones. Each test launches MainActivity and moves 10 s of
 * looper time past the splash. It then drives buttons and reads results from the fragment's view
 * model and from the views. Transfers and pings run on their own threads, so waitFor polls in real
 * time while stepping the main looper. Button texts show state: "Exit test" or "Speed test", and
 * "Stop Ping" or "Run Ping".
 */
package com.syvozo.wifianalyzer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.alnero.speedtest.Ping
import com.alnero.speedtest.Servers
import com.google.android.material.textfield.TextInputLayout
import com.sun.net.httpserver.HttpServer
import com.syvozo.wifianalyzer.ui.home.HomeViewModel
import com.syvozo.wifianalyzer.ui.ping.PingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** The speed test from Home and the ping tool, from the app's start past its splash. */
@RunWith(RobolectricTestRunner::class)
class SpeedTestAndPingTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The servers start only on the first call in the JVM, and this happens before launch so
        // the app reads their addresses.
        Host.startServers()
        activity = Host.launchMain(RuntimeEnvironment.getApplication()).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    }

    @Test
    fun speedTestShowsPingDownloadAndUploadAndSecondTapStopsIt() {
        val button = text(R.id.speedBtn)
        // Using the fragment as the store yields the same HomeViewModel instance the screen uses.
        val viewModel = ViewModelProvider(fragment())[HomeViewModel::class.java]
        button.performClick()
        idle()
        assertEquals("Exit test", button.text.toString())
        // The argument is in seconds, allowing 40 s for ping, download and upload to finish.
        waitFor(40) { viewModel.uploadResult.value != null }
        assertEquals("Exit test", button.text.toString())
        assertNotNull(viewModel.pingValue.value)
        // The shown values must parse: ping as a non-negative integer, and the speeds as positive
        // decimals.
        assertTrue(text(R.id.pingValue).text.toString().toInt() >= 0)
        assertTrue(text(R.id.downloadSpeed).text.toString().toDouble() > 0)
        assertTrue(text(R.id.uploadSpeed).text.toString().toDouble() > 0)

        button.performClick()
        idle()
        assertEquals(false, viewModel.speedTestActive.value)
        assertEquals("Speed test", button.text.toString())
    }

    @Test
    fun speedTestEndsWhenAStepFails() {
        val button = text(R.id.speedBtn)
        val viewModel = ViewModelProvider(fragment())[HomeViewModel::class.java]
        // A server on loopback: its list names [serverUrl], a download gets a few bytes, an upload gets 500.
        var serverUrl = ""
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestBody.readAllBytes()
            val body = (if (exchange.requestURI.path == "/servers") "{\"servers\":[{\"url\":\"$serverUrl\"}]}" else "data").toByteArray()
            exchange.sendResponseHeaders(if (exchange.requestMethod == "POST") 500 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Binding port 0 lets the system choose a free port, read back from the server's address.
        val base = "http://127.0.0.1:${server.address.port}/"
        // The previous list address is kept and restored in finally, so later tests in the JVM
        // still use Host's server.
        val listUrl = System.getProperty(Servers.LIST_URL_PROPERTY)
        System.setProperty(Servers.LIST_URL_PROPERTY, "${base}servers")
        // One tap starts a test, which ends with the dial's phase over and the button ready for the next.
        fun runToItsEnd() {
            button.performClick()
            assertEquals("Exit test", button.text.toString())
            waitFor(30) { button.text.toString() == "Speed test" }
            // Every run, whichever step failed, must leave -1 as the first element of
            // speedometerData.
            assertEquals(-1, viewModel.speedometerData.value?.first)
        }
        try {
            // An address without a port: its host is pinged, then the download (port 80) fails.
            serverUrl = "http://127.0.0.1/speedtest/upload.php"
            runToItsEnd()
            // Ping ran before the failing download, so a ping value exists while the download
            // result stays null.
            assertNotNull(viewModel.pingValue.value)
            assertNull(viewModel.downloadResult.value)
            // The download passes and the upload fails.
            serverUrl = "${base}speedtest/upload.php"
            runToItsEnd()
            assertNotNull(viewModel.downloadResult.value)
            assertNull(viewModel.uploadResult.value)
            // The server list can't be had.
            server.stop(0)
            runToItsEnd()
        } finally {
            System.setProperty(Servers.LIST_URL_PROPERTY, listUrl)
            server.stop(0)
        }
    }

    @Test
    fun pingToolWritesEachLineToTheConsoleThenClearAndBack() {
        openPing()
        val button = text(R.id.runPingBtn)
        field(R.id.host).setText("127.0.0.1")
        field(R.id.count).setText("2")
        button.performClick()
        // Waiting for "Stop Ping" first proves the run started, so the later "Run Ping" marks its
        // end rather than the starting state.
        waitFor { button.text.toString() == "Stop Ping" }
        waitFor { button.text.toString() == "Run Ping" }
        val lines = console().lines()
        assertTrue(lines.any { it.startsWith("PING 127.0.0.1") })
        // A count of 2 gives exactly two reply lines and a summary of two sent and two received.
        assertEquals(2, lines.count { it.contains("bytes from 127.0.0.1") })
        assertTrue(lines.any { it.startsWith("2 packets transmitted, 2 received") })

        text(R.id.clearBtn).performClick()
        idle()
        assertEquals("", console())
        activity.findViewById<View>(R.id.backBtn).performClick()
        idle()
        assertEquals(R.id.homeFragment, navController().currentDestination?.id)
    }

    @Test
    fun pingToolErrorPaths() {
        openPing()
        val button = text(R.id.runPingBtn)
        val viewModel = ViewModelProvider(fragment())[PingViewModel::class.java]

        // An empty host: the field error and nothing started
        field(R.id.host).setText("")
        button.performClick()
        idle()
        // An empty host sets the error on the TextInputLayout and leaves viewModel.ping null.
        assertEquals("This field is required", layout(R.id.host).error.toString())
        assertNull(viewModel.ping)
        assertEquals("Run Ping", button.text.toString())

        // A host the resolver rejects by itself (empty label: no DNS query leaves the machine)
        text(R.id.clearBtn).performClick()
        field(R.id.host).setText("nonexistent..invalid")
        button.performClick()
        waitFor { "nonexistent..invalid" in console() && button.text.toString() == "Run Ping" }
        // The console must name the rejected host and hold no reply lines.
        assertFalse("bytes from" in console())

        // Non-numeric count/interval/timeout/ttl fall back to the defaults (count 10); stopped early
        text(R.id.clearBtn).performClick()
        field(R.id.host).setText("127.0.0.1")
        listOf(R.id.count, R.id.interval, R.id.timeout, R.id.ttl).forEach { field(it).setText("x") }
        button.performClick()
        waitFor { button.text.toString() == "Stop Ping" && "bytes from 127.0.0.1" in console() }
        // Reading the built Ping checks the fallback count directly, without waiting for ten
        // replies.
        assertEquals(10, countOf(viewModel.ping!!))
        button.performClick()
        waitFor { button.text.toString() == "Run Ping" }
        // Stopped after at least one reply, the run leaves fewer than ten reply lines.
        assertTrue(console().lines().count { it.contains("bytes from") } < 10)
    }

    private fun openPing() {
        text(R.id.pingBtn).performClick()
        idle()
        assertEquals(R.id.pingFragment, navController().currentDestination?.id)
    }

    private fun navController() = activity.findNavController(R.id.nav_host_fragment_activity_main)

    /**
     * The NavHostFragment's child manager holds the current destination's fragment first.
     */
    private fun fragment(): Fragment = (activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).childFragmentManager.fragments[0]

    private fun text(id: Int) = activity.findViewById<TextView>(id)

    /**
     * Each input is a compound view, and the tool reads the EditText with id inputEditText inside
     * it.
     */
    private fun field(id: Int) = activity.findViewById<View>(id).findViewById<EditText>(R.id.inputEditText)

    private fun layout(id: Int) = activity.findViewById<TextInputLayout>(id)

    /** The text view inside the Console that the ping lines are written to. */
    private fun console(): String {
        var view: View = activity.findViewById(R.id.console)
        // Follows first children downward, so at each level the text must sit in the first child.
        while (view !is TextView) view = (view as ViewGroup).getChildAt(0)
        return view.text.toString()
    }

    /** The count the app's PingViewModel built its Ping with (the stand-in keeps it in its builder). */
    private fun countOf(ping: Ping): Int {
        // Reads the private settings field, then that object's private count field, by reflection
        // with access forced.
        val settings = Ping::class.java.getDeclaredField("settings").apply { isAccessible = true }.get(ping)
        return Ping.Builder::class.java.getDeclaredField("count").apply { isAccessible = true }.getInt(settings)
    }

    /**
     * Runs only the tasks already due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits in real time (ping and transfers run on their own threads) while the main looper runs. */
    private fun waitFor(seconds: Long = 20, done: () -> Boolean) = assertTrue(
        "timed out", Host.waitFor(seconds * 1000, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, done)
    )
}
