/*
 * Asserts nothing, so it passes whatever the replies are; the printed lines are its only result.
 */
package de.spang.bouleboy

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The start example: does the Dart side's part. It starts MainActivity, sends the calls named in
 * -Dcalls through its channel, with -Dtext as the argument text, and prints each reply and the latest toast.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        Robolectric.setupActivity(MainActivity::class.java)
        // Without -Dcalls only isPresent is sent; names are split on commas and not trimmed, so
        // spaces stay part of a name.
        for (method in System.getProperty("calls", "isPresent").split(',')) {
            // Every call gets the text argument, which is null when -Dtext is unset.
            val result = E3.p_2.b(MainActivity.CHANNEL, E3.m_2(method, mapOf("text" to System.getProperty("text"))))
            println("$method: " + if (result.implemented) result.reply else "not implemented")
        }
        // Prints null if no call showed a toast.
        println("toast: " + ShadowToast.getTextOfLatestToast())
    }
}
