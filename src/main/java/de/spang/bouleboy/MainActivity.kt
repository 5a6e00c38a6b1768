/*
 * Registers the app's method-call handler under CHANNEL once the activity exists, and answers
 * whether the user is at the device. The tests send every app command through this registration.
 */
package de.spang.bouleboy

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import camerax.bridge.PluginHandler

class MainActivity : Activity() {
    /**
     * Set from outside this class: the tests see it follow the reply to an isPresent call, while
     * checkPresent itself never writes it.
     */
    var isPresent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls sent on CHANNEL before this line find no handler, so nothing can reach the app
        // until onCreate has run.
        E3.p_2.a(CHANNEL, PluginHandler(this, 0))
    }

    /** The user is present while the screen is interactive and the keyguard is not locked. */
    fun checkPresent(): Boolean {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Both must hold: a lit but locked screen gives false, and so does an unlocked screen that
        // is off.
        return powerManager.isInteractive && !keyguardManager.isKeyguardLocked
    }

    companion object {
        const val CHANNEL = "de.spang.bouleboy/app"
    }
}
