/*
 * Shows a single WebView that loads the url extra, or an empty address when the extra is missing;
 * the type extra only picks which of two titles is set.
 */
package com.dravino.bycx.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/**
 * Opens the page of the extra "url"; the extra "type" "prize" opens it as a prize.
 */
class WebActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        title = if ("prize" == intent.getStringExtra("type")) "我的奖品" else "消息详情"
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
