/*
 * True for null and for a string of length zero, not for blanks.
 */
package com.dravino.bycx.utils

object StringUtils {
    fun isEmpty(text: String?) = text == null || text.isEmpty()
}
