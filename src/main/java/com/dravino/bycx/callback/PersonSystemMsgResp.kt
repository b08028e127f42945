/*
 * Holds Datas, one system message parsed from JSON; its fields may be null.
 */
package com.dravino.bycx.callback

class PersonSystemMsgResp {
    data class Datas(var id: String? = null, var title: String? = null, var content: String? = null, var createTime: String? = null)
}
