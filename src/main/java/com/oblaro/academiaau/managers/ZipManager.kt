package com.oblaro.academiaau.managers

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipManager {

    /** Writes the given files, each under its own name, into the zip file at zipFileName. */
    fun zip(files: Array<String>, zipFileName: String) {
        ZipOutputStream(FileOutputStream(zipFileName).buffered()).use { out ->
            for (path in files) {
                val file = File(path)
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().buffered().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
