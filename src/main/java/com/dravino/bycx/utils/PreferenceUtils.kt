/*
 * All reads and writes use one private preferences file named bycx, opened from the given context
 * on each call. Writes use apply, so they return before reaching disk, while later reads see them
 * at once.
 */
package com.dravino.bycx.utils

import android.content.Context

/**
 * The app's saved settings, in one SharedPreferences file.
 */
object PreferenceUtils {
    private fun preferences(context: Context) = context.getSharedPreferences("bycx", Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String, default: Boolean) = preferences(context).getBoolean(key, default)

    fun putBoolean(context: Context, key: String, value: Boolean) = preferences(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getString(context: Context, key: String, default: String?): String? = preferences(context).getString(key, default)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = preferences(context).edit().putString(key, value).apply()
}
