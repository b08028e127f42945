/*
 * Helpers shared by the Robolectric tests for running posted looper work, waiting on background
 * results and starting the seeded backend.
 */
package com.dravino.bycx

import android.os.Looper
import backend.BackendServer
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        // Throws "timed out" once 5000 ms pass without the condition holding; each round sleeps 10
        // ms to give other threads time, then idles the looper.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        idle()
    }
}

fun startBackend(): BackendServer = BackendServer.start(18080, File("stubs/backend/seed.json"))
