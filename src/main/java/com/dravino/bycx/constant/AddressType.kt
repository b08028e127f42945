/*
 * Named address type codes; only DEFAULT, value 0, exists here.
 */
package com.dravino.bycx.constant

object AddressType {
    const val DEFAULT = 0
}
