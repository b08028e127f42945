/*
 * The signed-in user's data, of which just a nullable id is kept.
 */
package com.dravino.bycx.callback

data class UserInfoResp(var id: String? = null)
