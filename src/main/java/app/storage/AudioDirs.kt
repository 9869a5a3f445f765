package app.storage

typealias AudioDirs = com.lordalor.app.data.AudioDirs
