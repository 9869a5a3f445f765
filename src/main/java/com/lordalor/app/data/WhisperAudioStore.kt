/*
 * Keeps recordings under whisper-audio in the app files folder; getDirectory caches the last
 * subfolder it resolved, and saveAudio writes <id>.m4a into the default subfolder, returning only
 * the name.
 */
package com.lordalor.app.data

import app.AppContextHolder
import com.lordalor.app.data.AudioDirs
import java.io.File

/** 录音存储 */
object WhisperAudioStore {

    val audioDir: File = File(AppContextHolder.app.filesDir, "whisper-audio").also { it.mkdirs() }

    var currentDir: File? = null
    var currentSubdir: String? = null
    fun audioDir(dirName: String): File = getDirectory(dirName)

    /**
     * 返回给定子目录（不存在时创建），并缓存最近一次使用的目录。
     */
    @Synchronized
    fun getDirectory(subdir: String = AudioDirs.default): File {
        // Only one directory is cached, so alternating between two subfolder names rebuilds the
        // File and calls mkdirs on each switch.
        if (currentDir != null && currentSubdir == subdir) return currentDir!!
        val newDir = File(audioDir, subdir).also { it.mkdirs() }
        currentSubdir = subdir
        currentDir = newDir
        return newDir
    }

    /** 保存录音文件 */
    fun saveAudio(id: String, data: ByteArray): String {
        val fileName = "$id.m4a"
        val target = File(getDirectory(AudioDirs.default), fileName)
        // Overwrites any existing recording with the same id.
        target.writeBytes(data)
        return fileName
    }
}
