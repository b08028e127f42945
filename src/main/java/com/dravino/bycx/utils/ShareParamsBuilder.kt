/*
 * Each setter fills the one ShareParams and returns this builder, so calls chain. share looks the
 * platform up by name only when called, so the builder can be filled in any order first.
 */
package com.dravino.bycx.utils

import android.content.Context
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK

/**
 * Builds what is shared to one platform; share() hands it to that platform.
 */
class ShareParamsBuilder(private val context: Context, private val platformName: String) {
    private val params = Platform.ShareParams()

    fun setShareType(shareType: Int) = apply { params.setShareType(shareType) }

    fun setTitle(title: String) = apply { params.setTitle(title) }

    fun setText(text: String) = apply { params.setText(text) }

    fun setUrl(url: String) = apply { params.setUrl(url) }

    fun setTitleUrl(titleUrl: String) = apply { params.setTitleUrl(titleUrl) }

    fun setImagePath(imagePath: String) = apply { params.setImagePath(imagePath) }

    fun share() = ShareSDK.getPlatform(context, platformName).share(params)
}
