/*
 * System parameters parsed from JSON: service phone and share address, each nullable.
 */
package com.dravino.bycx.callback

data class SystemConfigResp(var servicePhone: String? = null, var shareUrl: String? = null)
