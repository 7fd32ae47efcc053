/*
 * Packs a folder's top-level files into one flat zip.
 */
package com.fenlaza.base.tools

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {

    /**
     * Zips the files of srcFolder into destFolder/<srcFolder's name>.zip, replacing an earlier
     * one. Does nothing when srcFolder holds no file; returns the zip or null.
     */
    fun zipFolder(srcFolder: String, destFolder: String): File? {
        val src = File(srcFolder)
        // listFiles is null when srcFolder is not a readable directory; subfolders are skipped,
        // not entered.
        val files = src.listFiles()?.filter { it.isFile }
        if (files.isNullOrEmpty()) return null
        // The result of mkdirs is ignored; a folder that can't be created shows up as
        // FileOutputStream's FileNotFoundException.
        val dest = File(destFolder).apply { mkdirs() }
        val zip = File(dest, src.name + ".zip")
        // use closes the stream even when copying throws, and the exception still propagates.
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            for (file in files) {
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return zip
    }
}
