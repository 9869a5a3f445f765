package media

typealias AudioDirs = com.lordalor.app.data.AudioDirs
