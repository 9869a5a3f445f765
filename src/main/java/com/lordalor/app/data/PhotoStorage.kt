/*
 * Saves, reads, checks and deletes photo files in photos/<folder> under the app's files directory,
 * and every current operation uses the AudioDirs.DIARIES folder. resolveFolder creates that folder
 * and caches the last one it returned, so repeat calls skip mkdirs. Aliases expose the same object
 * and methods under other names.
 */
package com.lordalor.app.data

import app.AppContextHolder
import fileutil.FileSaver
import storage.AudioDirs
import java.io.File

object PhotoStorage {
    @JvmField val Instance = this
    // Other names callers use.
    @JvmField val Companion = this
    val instance get() = this
    val shared get() = this
    fun save(id: String, data: ByteArray) = savePhoto(id, data)
    fun exists(fileName: String) = photoExists(fileName)
    fun file(fileName: String) = photoFile(fileName)
    fun photoExists(fileName: String): Boolean {
        val sub = resolveFolder(AudioDirs.DIARIES)
        return File(sub, fileName).exists()
    }

    fun photoFile(fileName: String): File {
        val sub = resolveFolder(AudioDirs.DIARIES)
        return File(sub, fileName)
    }

    var currentFolder: String? = null
    var currentFolderDir: File? = null

    /** photos 下的子文件夹；同名时复用上次建好的目录 */
    @Synchronized
    fun resolveFolder(folder: String): File {
        // The cached directory is returned only when the folder name matches, and a different name
        // replaces the cache.
        currentFolderDir?.let { if (currentFolder == folder) return it }
        val d = File(photosDir, folder).apply { mkdirs() }
        currentFolder = folder
        currentFolderDir = d
        return d
    }

    /**
     * Created once, when the object is first used.
     */
    val photosDir: File =
        File(AppContextHolder.app.filesDir, "photos").also { it.mkdirs() }

    fun savePhoto(id: String, data: ByteArray): String {
        // readPhoto, photoFile and deletePhoto expect this returned name, not a full path.
        val fileName = "$id.jpg"
        val sub = resolveFolder(AudioDirs.DIARIES)
        FileSaver.write(File(sub, fileName), data)
        return fileName
    }

    fun readPhoto(fileName: String): ByteArray? {
        val sub = resolveFolder(AudioDirs.DIARIES)
        val f = File(sub, fileName)
        // A missing file gives null rather than an exception.
        if (!f.exists()) return null
        return f.readBytes()
    }

    fun deletePhoto(fileName: String) {
        val sub = resolveFolder(AudioDirs.DIARIES)
        val f = File(sub, fileName)
        if (f.exists()) f.delete()
    }
}
