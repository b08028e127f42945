/*
 * Process-wide latest coordinates, both 0.0 until the first fix.
 */
package com.dravino.bycx.activity

/**
 * The user's last location fix, kept by LocationUtils.
 */
object CurrentLocation {
    var latitude = 0.0
    var longitude = 0.0
}
