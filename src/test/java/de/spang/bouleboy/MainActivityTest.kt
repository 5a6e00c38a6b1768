/*
 * Drives MainActivity the way its caller on the other side would, sending each command by name on
 * the channel that onCreate registered and checking the reply, the activity's state and what
 * Android was asked to do. Robolectric shadows stand in for the power, keyguard, UI mode,
 * notification and settings services, so each answer can be switched per test. Every call returns
 * a result object that records the reply and whether the method was implemented.
 */
package de.spang.bouleboy

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.PowerManager
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The app's commands, sent through the channel that MainActivity registers. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity whose onCreate
     * has already registered the handler.
     */
    private val activity = Robolectric.setupActivity(MainActivity::class.java)

    /**
     * Uses the same registry that MainActivity.onCreate writes to; arguments are optional, and a
     * missing key reads as null.
     */
    private fun send(method: String, arguments: Map<String, Any?>? = null) =
        E3.p_2.b(MainActivity.CHANNEL, E3.m_2(method, arguments))

    @Test
    fun isPresentNeedsAnInteractiveScreenAndNoLock() {
        // With the screen interactive and the keyguard unlocked, the answer is true; locking the
        // keyguard alone then turns it false.
        shadowOf(activity.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsInteractive(true)
        val keyguard = shadowOf(activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        assertEquals(true, send("isPresent").reply)
        // The handler also stores the answer in the activity's isPresent field.
        assertTrue(activity.isPresent)
        keyguard.setKeyguardLocked(true)
        assertEquals(false, send("isPresent").reply)
        assertFalse(activity.isPresent)
    }

    @Test
    fun istFernseherByUiModeOrFeature() {
        // With neither the leanback feature nor a television UI mode, the reply is false.
        assertEquals(false, send("istFernseher").reply)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        assertEquals(true, send("istFernseher").reply)
        // The feature is turned off again, so the next true can only come from the UI mode type.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, false)
        shadowOf(activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        assertEquals(true, send("istFernseher").reply)
    }

    @Test
    fun darfVollbildAsksTheNotificationManagerFromApi34() {
        // Robolectric's notification service grants no full screen intents; below API 34 the reply is true.
        assertEquals(false, send("darfVollbild").reply)
    }

    @Test
    fun oeffneUeberlagernOpensTheSettingsForThisPackage() {
        // The reply is true, and the activity starts the overlay permission screen with a package
        // URI, seen below as the next started activity.
        assertEquals(true, send("oeffneUeberlagern").reply)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.action)
        assertEquals("package:de.spang.bouleboy", intent.dataString)
    }

    @Test
    fun darfUeberlagernFollowsTheSetting() {
        // The setting is read on each call, so changing the shadow flag changes the very next
        // reply.
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(true, send("darfUeberlagern").reply)
        ShadowSettings.setCanDrawOverlays(false)
        assertEquals(false, send("darfUeberlagern").reply)
    }

    @Test
    fun inDenHintergrundRepliesMoveTaskToBack() {
        // The reply is what moveTaskToBack returned, true for this activity.
        assertEquals(true, send("inDenHintergrund").reply)
    }

    @Test
    fun hinweisShowsTextAndNothingWhenBlank() {
        // Text that is only a space shows no toast and replies null; a call with no arguments also
        // shows none.
        assertNull(send("hinweis", mapOf("text" to " ")).reply)
        send("hinweis")
        assertEquals(0, ShadowToast.shownToastCount())
        // Non-blank text is shown as a toast exactly as given.
        send("hinweis", mapOf("text" to "Hallo"))
        assertEquals("Hallo", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun beendenCancelsNotificationsAndFinishes() {
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // One notification is posted first, so that its cancellation can be seen.
        manager.notify(1, Notification())
        val result = send("beenden")
        // beenden is implemented; afterwards no notification is left and the activity is
        // finishing.
        assertTrue(result.implemented)
        assertEquals(0, shadowOf(manager).size())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        // For a name it does not know, the handler calls notImplemented, which D3.s_2 records as
        // implemented = false.
        assertFalse(send("unbekannt").implemented)
    }
}
