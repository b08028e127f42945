/*
 * Escapes text and keyword alike before replacing, so a keyword containing & matches its escaped
 * form in the text. Matching is case-sensitive.
 */
package com.dravino.bycx.utils

import android.text.TextUtils

object HighlightUtils {
    /** The text as HTML with each match of the keyword in the given colour. */
    fun highlight(text: String?, keyword: String?, color: String): String {
        val html = TextUtils.htmlEncode(text ?: "")
        if (keyword.isNullOrEmpty()) return html
        val word = TextUtils.htmlEncode(keyword)
        return html.replace(word, "<font color='$color'>$word</font>")
    }
}
