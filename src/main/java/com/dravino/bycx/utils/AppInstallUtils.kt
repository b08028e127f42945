/*
 * Reports whether the package it looks up is installed: a missing package throws
 * NameNotFoundException, which becomes false.
 */
package com.dravino.bycx.utils

import android.content.Context
import android.content.pm.PackageManager

object AppInstallUtils {
    fun isWeChatInstalled(context: Context) = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
