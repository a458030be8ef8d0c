/*
 * Checks the app's push notifications under Robolectric: NotificationService started as a service,
 * the AlarmManager schedule it keeps, the broadcasts it reacts to, and the full-screen activity a
 * big push opens. An alarm is fired by sending its shadowed PendingIntent and idling the main
 * looper, so the service's receiver runs on the test thread before the next assertion. pushes()
 * separates grouped pushes from the ungrouped foreground notification. assertNextPushIn4h confirms
 * that each shown push left a fresh four-hour alarm. The boot receiver is checked by the service
 * start it requests.
 */
package com.syvozo.wifianalyzer

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.beldarex.pushmodule.BaseNotificationHelper
import com.syvozo.wifianalyzer.fullscreen_notifications.FullScreenNotificationActivity
import com.syvozo.wifianalyzer.fullscreen_notifications.NotificationService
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
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Duration

/** NotificationService's pushes, the full-screen screen and the boot receiver. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are shadows of the current test application's system services. The service under test
     * posts and schedules through these same managers.
     */
    private val alarms: ShadowAlarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val mainLooper = shadowOf(Looper.getMainLooper())

    /**
     * startCommand(0, 1) delivers onStartCommand with no flags and start id 1 after onCreate. No
     * action is set, and the pushes that follow come out in the CUSTOM group.
     */
    private fun startService(): NotificationService =
        Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1).get()

    /** The app's pushes (each in its type's group), without the service's foreground notification. */
    private fun pushes(): List<Notification> =
        notifications.activeNotifications.map { it.notification }.filter { it.group != null }

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        // Idling after the send lets registered receivers, and anything they post without delay,
        // run before the caller asserts.
        mainLooper.idle()
    }

    private fun assertNextPushIn4h() {
        // peek leaves the alarm queued. nextScheduledAlarm removes it, and tests use that to drop
        // a stale alarm before expecting a new one.
        val alarm = alarms.peekNextScheduledAlarm()
        assertNotNull("next push scheduled", alarm)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm!!.type)
        val ahead = alarm.triggerAtTime - System.currentTimeMillis()
        // Four hours is 14 400 000 ms, and the lower bound allows up to 10 s between scheduling
        // and this check. For example, an alarm set 30 ms ago for now plus 4 h gives 14 399 970.
        assertTrue("alarm ~4 h ahead: $ahead ms", ahead in 14_390_000L..14_400_000L)
        // The saved intent is what the alarm will broadcast; its action and package address it to
        // this app's custom-push receiver.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(BaseNotificationHelper.ACTION_CUSTOM_PUSH, fired.action)
        assertEquals(app.packageName, fired.`package`)
    }

    @Test
    fun serviceRunsInForegroundSchedulesAndShowsPushes() {
        val service = startService()
        // Starting the service puts it in the foreground under id 999 with its monitor title, and
        // no push is posted yet.
        assertFalse(shadowOf(service).isForegroundStopped)
        assertEquals(999, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Running network security monitor",
            shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        assertNextPushIn4h()
        assertTrue(pushes().isEmpty())

        // The alarm goes off: its broadcast reaches the service's receiver, which posts the push.
        alarms.nextScheduledAlarm!!.operation!!.send()
        mainLooper.idle()
        assertEquals(1, pushes().size)
        assertEquals("CUSTOM", pushes()[0].group)
        // The shown push schedules the next one.
        assertNextPushIn4h()

        // A package added posts a big push, one second later (after all earlier pushes are cleared);
        // a push shown within that second leaves it as it is.
        alarms.nextScheduledAlarm
        broadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:some.app")))
        // The package broadcast clears earlier pushes at once, while the big push itself waits a
        // second.
        assertTrue(pushes().isEmpty())
        alarms.nextScheduledAlarm!!.operation!!.send()
        mainLooper.idle()
        assertEquals(listOf("CUSTOM"), pushes().map { it.group })
        // Moving the looper clock one second releases the delayed big push, which joins the CUSTOM
        // push rather than replacing it.
        mainLooper.idleFor(Duration.ofSeconds(1))
        val big = pushes().single { it.group == "BIG" }
        assertEquals(app.getString(R.string.action_n_title), big.extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(big.fullScreenIntent)
        assertNextPushIn4h()
    }

    @Test
    fun startActionChoosesThePushType() {
        // The start intent's action sets both the alarm's broadcast action and the group of the
        // push it posts, SMALL here instead of CUSTOM.
        val start = Intent(app, NotificationService::class.java).setAction(BaseNotificationHelper.ACTION_SMALL_PUSH)
        Robolectric.buildService(NotificationService::class.java, start).create().startCommand(0, 1)
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(BaseNotificationHelper.ACTION_SMALL_PUSH, shadowOf(alarm.operation).savedIntent.action)
        alarm.operation!!.send()
        mainLooper.idle()
        assertEquals(listOf("SMALL"), pushes().map { it.group })
    }

    @Test
    fun heldWhileScreenOff_shownOnUserPresentByItsType() {
        startService()
        // With the screen off, the service holds an incoming push broadcast instead of posting it.
        broadcast(Intent(Intent.ACTION_SCREEN_OFF))
        broadcast(Intent(BaseNotificationHelper.ACTION_CUSTOM_PUSH).setPackage(app.packageName))
        assertTrue("nothing posted while the screen is off", pushes().isEmpty())

        // Removes the alarm already queued, so the check below needs a new one scheduled when the
        // held push is shown.
        alarms.nextScheduledAlarm
        // User present posts the held push with its own type, using the collapsed and expanded
        // custom layouts.
        broadcast(Intent(Intent.ACTION_USER_PRESENT))
        assertEquals(1, pushes().size)
        val shown = pushes()[0]
        assertEquals("CUSTOM", shown.group)
        assertEquals(R.layout.view_notofication_collapsed, shown.contentView.layoutId)
        assertEquals(R.layout.view_notofication_expanded, shown.bigContentView.layoutId)
        assertNextPushIn4h()
    }

    @Test
    fun bigPushOpensFullScreenScreen() {
        startService()
        broadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:some.app")))
        mainLooper.idleFor(Duration.ofSeconds(1))
        // This is the intent inside the big push's full-screen PendingIntent, which the system
        // would start. It is reused below to build the screen.
        val opened = shadowOf(pushes().single().fullScreenIntent).savedIntent
        assertEquals(FullScreenNotificationActivity::class.java.name, opened.component!!.className)
        // The type extra is one of five. Its index in types picks the details string, so the third
        // type expects action3.
        val type = opened.getStringExtra(BaseNotificationHelper.TYPE)
        val types = listOf(FullScreenNotificationActivity.ACTION_1, FullScreenNotificationActivity.ACTION_2,
            FullScreenNotificationActivity.ACTION_3, FullScreenNotificationActivity.ACTION_4,
            FullScreenNotificationActivity.ACTION_5)
        assertTrue("type $type", type in types)

        val screen = Robolectric.buildActivity(FullScreenNotificationActivity::class.java, opened).setup().get()
        val details = intArrayOf(R.string.action1, R.string.action2, R.string.action3, R.string.action4,
            R.string.action5)[types.indexOf(type)]
        assertEquals(app.getString(details), screen.findViewById<TextView>(R.id.tv_details).text.toString())
        // Close finishes the screen without starting anything. The action button, checked below,
        // finishes it and opens MainActivity.
        screen.findViewById<android.view.View>(R.id.btn_close).performClick()
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)

        // A second instance is built from the same intent, since the first one is already
        // finishing.
        val again = Robolectric.buildActivity(FullScreenNotificationActivity::class.java, opened).setup().get()
        again.findViewById<android.view.View>(R.id.btn_action).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun fullScreenTextsForEachType() {
        val details = listOf(R.string.action1, R.string.action2, R.string.action3, R.string.action4, R.string.action5)
        // Types are built as ACTION_1 to ACTION_5 from the index. Each screen must show the shared
        // title and button text with its own details.
        details.forEachIndexed { i, detailsRes ->
            val intent = Intent(app, FullScreenNotificationActivity::class.java)
                .putExtra(BaseNotificationHelper.TYPE, "ACTION_${i + 1}")
            val screen = Robolectric.buildActivity(FullScreenNotificationActivity::class.java, intent).setup().get()
            fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
            assertEquals(app.getString(R.string.action_n_title), text(R.id.tv_title))
            assertEquals(app.getString(detailsRes), text(R.id.tv_details))
            assertEquals(app.getString(R.string.action_n_btn), text(R.id.btn_action))
        }
    }

    @Test
    fun bootCompletedStartsNotificationService() {
        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The shadow records startService calls without running the service, so the boot
        // receiver's request is read back here.
        val started = shadowOf(app).nextStartedService
        assertNotNull("a service started on boot", started)
        assertEquals(NotificationService::class.java.name, started.component!!.className)
    }
}
