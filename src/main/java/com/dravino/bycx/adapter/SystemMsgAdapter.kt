/*
 * Lists the user's system messages with title, content and time; a null content hides that row's
 * content text.
 */
package com.dravino.bycx.adapter

import android.content.Context
import com.dravino.bycx.callback.PersonSystemMsgResp

class SystemMsgAdapter(context: Context, messages: MutableList<PersonSystemMsgResp.Datas>) : MessageAdapter<PersonSystemMsgResp.Datas>(context, messages) {

    override fun rowTexts(message: PersonSystemMsgResp.Datas) = listOf(message.title, message.content, message.createTime)
}
