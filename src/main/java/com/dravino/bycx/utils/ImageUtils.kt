/*
 * Writes a bitmap at JPEG quality 100 to dirPath under the app's external files directory,
 * creating the folders as needed, and returns the file.
 */
package com.dravino.bycx.utils

import android.graphics.Bitmap
import com.dravino.bycx.app.MyApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {
    /**
     * Saves the bitmap as a JPEG under the app's external files folder; null when it can't.
     */
    fun saveBitmapToFile(fileName: String, dirPath: String, bitmap: Bitmap?): File? {
        // getExternalFilesDir gives null when external storage is unavailable, which ends the
        // save.
        val root = MyApplication.getInstance().getExternalFilesDir(null) ?: return null
        val dir = File(root, dirPath)
        // Creates the folder only when it isn't there yet; a failed mkdirs, like a null bitmap,
        // returns null.
        if (bitmap == null || !dir.isDirectory && !dir.mkdirs()) return null
        val file = File(dir, fileName)
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file
        } catch (e: IOException) {
            null
        }
    }
}
