package com.syvozo.wifianalyzer

import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import com.utils.autostartservice.AutoStartManager
import com.utils.autostartservice.Constants
import com.utils.autostartservice.DefaultActivity
import com.utils.autostartservice.DefaultApp
import com.utils.autostartservice.DefaultService
import com.utils.postback.InstallReferrerUtil
import com.utils.postback.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import server.PostbackServer
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/** The autostart prompt and the install-referrer postback, with the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class AutoStartAndPostbackTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val screens = Constants.POWER_MANAGER_INTENTS.map { it.component!! }
    private val postbackPrefs get() = app.getSharedPreferences(Preferences.APP_PREFERENCES, Context.MODE_PRIVATE)

    /** A phone of this brand and maker whose autostart app-op (10008) has [mode] for this app. */
    private fun phone(brand: String, mode: Int) {
        ShadowBuild.setBrand(brand)
        ShadowBuild.setManufacturer(brand)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(10008, Process.myUid(), app.packageName, mode)
    }

    /** The maker's settings app holds these screens. */
    private fun installScreens(vararg components: ComponentName) =
        components.forEach { shadowOf(app.packageManager).addActivityIfNotPresent(it) }

    /** Idles the main looper for up to [millis] of real time until [done] holds. */
    private fun waitUntil(millis: Long, done: () -> Boolean) = Host.waitFor(millis, { looper.idle() }, done)

    private fun sentFlag() = postbackPrefs.getBoolean(Preferences.IS_SENT, false)

    @Test
    fun mainActivityPromptOpensFirstResolvableBrandScreen() {
        phone("OPPO", AppOpsManager.MODE_IGNORED)
        // ColorOS has three screens; the last two resolve here, so the second is the first that does.
        val oppo = screens.filter { it.packageName == "com.coloros.safecenter" || it.packageName == "com.oppo.safe" }
        installScreens(oppo[1], oppo[2])
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("OPPO Protected Apps", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.btn_go_settings).performClick()
        looper.idle()
        assertEquals(oppo[1], shadowOf(activity).nextStartedActivity.component)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun mainActivityPromptShowsAtMostFourTimes() {
        phone("Xiaomi", AppOpsManager.MODE_IGNORED)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(5) { controller.pause().resume() }

        assertEquals(4, ShadowDialog.getShownDialogs().count { it is AlertDialog })
        assertEquals(6, app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).getInt("dialog_count", 0))
    }

    @Test
    fun moduleCallsPromptStartServiceAndCreateChannels() {
        phone("samsung", AppOpsManager.MODE_IGNORED)
        val samsung = screens.filter { it.packageName.startsWith("com.samsung.android") }
        installScreens(samsung[1])
        val activity = Robolectric.buildActivity(DefaultActivity::class.java).setup().get()

        activity.checkAutostartPermission()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("samsung Protected Apps", shadowOf(prompt).title)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals(samsung[1], shadowOf(activity).nextStartedActivity.component)

        val notifications = app.getSystemService(NotificationManager::class.java)
        assertNull(notifications.getNotificationChannel(DefaultApp.CHANNEL_ID))
        activity.startForegroundService()
        val request = shadowOf(app).nextStartedService
        assertEquals(DefaultService::class.java.name, request.component!!.className)
        val service = Robolectric.buildService(DefaultService::class.java, request).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(notifications.getNotificationChannel(DefaultApp.CHANNEL_ID))

        val defaultApp = app as DefaultApp
        notifications.deleteNotificationChannel(DefaultApp.CHANNEL_ID)
        defaultApp.createDefaultNotificationChannel()
        defaultApp.createNotificationChannel("updates", "Updates")
        for (id in listOf(DefaultApp.CHANNEL_ID, "updates")) {
            assertEquals(NotificationManager.IMPORTANCE_MIN, notifications.getNotificationChannel(id).importance)
        }
        assertEquals("Updates", notifications.getNotificationChannel("updates").name)
    }

    @Test
    fun autoStartManagerBrandsAppOpAndLookupFailure() {
        val manager = AutoStartManager(app)
        for (brand in listOf("asus", "Xiaomi", "POCO", "Redmi", "letv", "honor", "oppo", "nokia", "samsung", "OnePlus", "realme")) {
            ShadowBuild.setBrand(brand)
            assertTrue(brand, manager.getAutoStartPermission())
        }
        for (brand in listOf("huawei", "vivo", "google")) {
            ShadowBuild.setBrand(brand)
            assertFalse(brand, manager.getAutoStartPermission())
        }

        phone("google", AppOpsManager.MODE_IGNORED)
        assertTrue(manager.isAutoStartEnabled())
        phone("xiaomi", AppOpsManager.MODE_ALLOWED)
        assertTrue(manager.isAutoStartEnabled())
        phone("xiaomi", AppOpsManager.MODE_ERRORED)
        assertFalse(manager.isAutoStartEnabled())

        // A device without the app-ops service: the lookup throws, Oppo and Realme count as disabled.
        val noAppOps = AutoStartManager(object : ContextWrapper(app) {
            override fun getSystemService(name: String): Any? =
                if (name == Context.APP_OPS_SERVICE) null else super.getSystemService(name)
        })
        for ((brand, enabled) in listOf("oppo" to false, "Realme" to false, "xiaomi" to true)) {
            ShadowBuild.setBrand(brand)
            assertEquals(brand, enabled, noAppOps.isAutoStartEnabled())
        }
    }

    @Test
    fun startSendsReferrerPostbackOnce() {
        Host.startServers()
        PostbackServer.QUERIES.clear()
        Host.installReferrerService(app, "utm_source=x&clid=abc123&utm_medium=y")

        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(waitUntil(20_000) { sentFlag() })
        waitUntil(20_000) { PostbackServer.QUERIES.isNotEmpty() }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(500) { false }
        assertEquals(listOf("cid=abc123"), PostbackServer.QUERIES.toList())
    }

    @Test
    fun referrerClidForms() {
        Host.startServers()
        val cases = listOf(
            "a=1&clid%3Dabc&b=2" to "cid=abc",
            "clid%abc&b=2" to "cid=abc",
            "utm_source=x&clid=abc" to "cid=abc",
            "clid=&x=1" to null,
            "utm_source=x&utm_medium=y" to null,
        )
        for ((referrer, query) in cases) {
            postbackPrefs.edit().clear().commit()
            PostbackServer.QUERIES.clear()
            Host.installReferrerService(app, referrer)

            InstallReferrerUtil.launchInstallReferrer(app)
            assertTrue(referrer, waitUntil(20_000) { sentFlag() })
            if (query != null) waitUntil(20_000) { PostbackServer.QUERIES.isNotEmpty() }
            waitUntil(300) { false }
            assertEquals(referrer, listOfNotNull(query), PostbackServer.QUERIES.toList())
        }

        // The postback host can't be reached: the failed request is only logged.
        val uncaught = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        val postbackUrl = InstallReferrerUtil.POSTBACK_URL
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            InstallReferrerUtil.POSTBACK_URL = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
            postbackPrefs.edit().clear().commit()
            Host.installReferrerService(app, "clid=abc")
            InstallReferrerUtil.launchInstallReferrer(app)
            assertTrue(waitUntil(20_000) { sentFlag() })
            waitUntil(1000) { uncaught.isNotEmpty() }
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            InstallReferrerUtil.POSTBACK_URL = postbackUrl
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
