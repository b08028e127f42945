/*
 * One image-text message parsed from JSON; any field may be null.
 */
package com.dravino.bycx.callback

data class ImgTextMsgResp(var id: String? = null, var title: String? = null, var messageUrl: String? = null, var createTime: String? = null)
