/*
 * Lists image-text messages by title and time; the content slot is null, so MessageAdapter hides
 * that text in each row.
 */
package com.dravino.bycx.adapter

import android.content.Context
import com.dravino.bycx.callback.ImgTextMsgResp

class ImgTextMsgAdapter(context: Context, messages: MutableList<ImgTextMsgResp>) : MessageAdapter<ImgTextMsgResp>(context, messages) {

    override fun rowTexts(message: ImgTextMsgResp) = listOf(message.title, null, message.createTime)
}
